/*
 * Pairs a file path with a check flag; DuplicateAdapter keeps lists of these per group in meMap
 * and replaces them when a box is clicked.
 */
package velmebex.onelife2care.com.eraserapp.model;

public class Pathcheck {
  String path;
  boolean valuecheck;


    public Pathcheck(String path, boolean valuecheck) {
        this.path = path;
        this.valuecheck = valuecheck;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isValuecheck() {
        return valuecheck;
    }

    public void setValuecheck(boolean valuecheck) {
        this.valuecheck = valuecheck;
    }
}
