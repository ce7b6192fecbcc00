/*
 * Holds an installed app's package name, label and icon with a mutable check flag, plus a
 * comparator to sort apps by label.
 */
package velmebex.onelife2care.com.eraserapp.model;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

public class AppDAta {
    String appname;
    String packageName;
    Drawable drawable;
    boolean checkvalue;

    public String getPackageName() {
        return packageName;
    }

    /**
     * Package name comes first and the label second, the reverse of the field order, so callers
     * must pass them in that order.
     */
    public AppDAta(String packageName,String appname, Drawable drawable,boolean checkvalue) {
        this.appname = appname;
        this.packageName=packageName;
        this.drawable = drawable;
        this.checkvalue=checkvalue;
    }

    public boolean isCheckvalue() {
        return checkvalue;
    }

    public void setCheckvalue(boolean checkvalue) {
        this.checkvalue = checkvalue;
    }

    public String getAppname() {
        return appname;
    }

    public Drawable getDrawable() {
        return drawable;
    }
    public static class AppSort implements Comparator<AppDAta>
    {
        public int compare(AppDAta p1, AppDAta p2)
        {
            // String.compareTo is case-sensitive: uppercase letters sort before all lowercase, so
            // "Zoom" precedes "apps".
            return p1.appname.compareTo(p2.appname);
        }
    }
}
