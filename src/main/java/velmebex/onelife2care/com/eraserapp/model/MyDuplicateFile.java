/*
 * Pairs a file path with a hash string; NameSort orders by that hash, so after sorting, files with
 * equal hashes sit next to each other.
 */
package velmebex.onelife2care.com.eraserapp.model;

import java.util.Comparator;

public class MyDuplicateFile {
   String hashcode;
   String path;

    public MyDuplicateFile(String hashcode, String path) {
        this.hashcode = hashcode;
        this.path = path;
    }

    public String getHashcode() {
        return hashcode;
    }

    public String getPath() {
        return path;
    }
    public static class NameSort implements Comparator<MyDuplicateFile>
    {
        public int compare(MyDuplicateFile p1, MyDuplicateFile p2)
        {
            return p1.hashcode.compareTo(p2.hashcode);
        }
    }
}
