/*
 * Describes one directory contact: string id, userId and name, lists of email and phone strings,
 * photo and thumbnail strings, two Boolean flags and a departmentId string, all under the
 * "DirectoryEntity" tag. getMap lists the ten fields in declaration order, using "set" with
 * element "string" for the two lists.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DirectoryEntity extends RosterObject implements Serializable {


    public String id;
    public String userId;
    public String name;
    public ArrayList<String> email;
    public ArrayList<String> phone;
    public String photo;
    public String thumbnail;
    /**
     * Boxed Boolean rather than boolean, so these flags are null when unset and unboxing one in a
     * condition then throws NullPointerException; test for null first.
     */
    public Boolean blockedBySystem;
    public Boolean isNew;
    public String departmentId;
    public DirectoryEntity () {
        objectType = "DirectoryEntity";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("id", "string"),
                new MapHelperObject("userId", "string"),
                new MapHelperObject("name", "string"),
                new MapHelperObject("email", "set", "string"),
                new MapHelperObject("phone", "set", "string"),
                new MapHelperObject("photo", "string"),
                new MapHelperObject("thumbnail", "string"),
                new MapHelperObject("blockedBySystem", "boolean"),
                new MapHelperObject("isNew", "boolean"),
                new MapHelperObject("departmentId", "string"),

        };
    }
}
