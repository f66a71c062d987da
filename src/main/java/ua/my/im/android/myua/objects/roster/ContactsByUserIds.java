/*
 * Request naming a profileType code and a list of user id strings, with the list mapped as a "set"
 * of "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ContactsByUserIds extends RosterObject implements Serializable {
    public int profileType;
    /**
     * Null until assigned; an empty list and a null list are different values here.
     */
    public ArrayList<String> userIds;

    public ContactsByUserIds(){
        super();
        this.objectType = "ContactsByUserIds";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("profileType", "integer"),
                new MapHelperObject("userIds", "set","string")
        };
    };

}
