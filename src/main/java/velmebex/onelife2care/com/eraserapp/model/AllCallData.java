/*
 * Holds one call-log entry's number, type, date-time and duration as strings, plus a check flag
 * that list code can toggle through setCheckvalue while the other fields stay fixed.
 */
package velmebex.onelife2care.com.eraserapp.model;

public class AllCallData {
    String phonenumber;
    String type;
    String Datetime;
    String duration;

    public boolean isCheckvalue() {
        return checkvalue;
    }

    public void setCheckvalue(boolean checkvalue) {
        this.checkvalue = checkvalue;
    }

    boolean checkvalue;
    public AllCallData(String phonenumber, String type, String datetime, String duration,boolean checkvalue) {
        this.phonenumber = phonenumber;
        this.type = type;
        // No this prefix is needed here because the parameter's lowercase name differs from the
        // field.
        Datetime = datetime;
        this.duration = duration;
        this.checkvalue=checkvalue;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getType() {
        return type;
    }

    public String getDatetime() {
        return Datetime;
    }

    public String getDuration() {
        return duration;
    }
}
