/*
 * Holds a name, a path and a check flag for one selectable item; only the flag can change after
 * construction.
 */
package velmebex.onelife2care.com.eraserapp.adapter;

public class ThumbName {
 String name;
 String path;
 boolean checkvalue;

    public void setCheckvalue(boolean checkvalue) {
        this.checkvalue = checkvalue;
    }

    public ThumbName(String name, String path, boolean checkvalue) {
        this.name = name;
        this.path = path;
        this.checkvalue = checkvalue;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheckvalue() {
        return checkvalue;
    }
}
