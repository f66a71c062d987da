/*
 * Full contact record: ids, name, lists of phone numbers, original phone numbers and emails, three
 * service account id strings, thumbnail and photo strings, status and profile type codes, a system
 * block flag, a department id, and created and updated times. getMap lists all seventeen fields in
 * declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ContactEntity extends RosterObject implements Serializable {
    public String id;
    public String userId;
    public String name;
    /**
     * The three list fields are ArrayLists of strings, mapped as "set" with the element label
     * "string"; they start null, not empty.
     */
    public ArrayList<String> phone;
    public ArrayList<String> originalPhone;
    public ArrayList<String> email;
    public String skype;
    public String thumbnail;
    public String photo;
    public String facebookId;
    public String vkontakteId;
    /**
     * status and profileType are plain int codes that default to 0.
     */
    public int status;
    public int profileType;
    /**
     * This is a boxed Boolean, so null, true and false are three distinct states; unboxing a null
     * value throws NullPointerException.
     */
    public Boolean blockedBySystem;
    public String departmentId;

    public long created;
    public long updated;

    public ContactEntity(){
        super();
        this.objectType = "ContactEntity";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("id", "string"),
                new MapHelperObject("userId", "string"),
                new MapHelperObject("name", "string"),
                new MapHelperObject("phone", "set", "string"),
                new MapHelperObject("originalPhone", "set", "string"),
                new MapHelperObject("email", "set", "string"),
                new MapHelperObject("skype", "string"),
                new MapHelperObject("thumbnail", "string"),
                new MapHelperObject("photo", "string"),
                new MapHelperObject("facebookId", "string"),
                new MapHelperObject("vkontakteId", "string"),
                new MapHelperObject("status", "integer"),
                new MapHelperObject("profileType", "integer"),
                new MapHelperObject("blockedBySystem", "boolean"),
                new MapHelperObject("departmentId","string"),
                new MapHelperObject("created", "integer"),
                new MapHelperObject("updated", "integer")
        };
    }
}
