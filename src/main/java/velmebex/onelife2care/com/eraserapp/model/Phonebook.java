/*
 * Holds a contact's name, phone and id with a selection flag, and offers comparators to sort
 * contacts by name or by phone.
 */
package velmebex.onelife2care.com.eraserapp.model;

import android.content.Context;

import java.util.Comparator;

public class Phonebook {


    String name;
    String phone;
    boolean checkvalue;
    String id;

    public String getId() {
        return id;
    }

    public boolean isCheckvalue() {
        return checkvalue;
    }

    public void setCheckvalue(boolean checkvalue) {
        this.checkvalue = checkvalue;
    }

    public Phonebook(String name, String phone,String id,boolean checkvalue) {
        this.name = name;
        this.phone = phone;
        this.checkvalue=checkvalue;
        this.id=id;
    }
    /**
     * Leaves every field unset: name, phone and id stay null and the flag false until setters run,
     * and id has no setter.
     */
    public Phonebook(Context context) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
    public static class NameSort implements Comparator<Phonebook> {
        public int compare(Phonebook p1, Phonebook p2)
        {
            // Uses case-sensitive String.compareTo, so both names must be set.
            return p1.name.compareTo(p2.name);
        }
    }
    public static class PhoneSort implements Comparator<Phonebook>
    {
        public int compare(Phonebook p1, Phonebook p2)
        {
            // Compares phone strings character by character, not numerically: "10" sorts before
            // "9".
            return p1.phone.compareTo(p2.phone);
        }
    }
}
