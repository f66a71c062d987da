/*
 * Event naming two users as strings, userId and addedUserId, which getMap describes as two
 * "string" entries.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ContactAddEvent extends RosterObject implements Serializable {
    /**
     * Neither field is checked here, so both may be null or equal.
     */
    public String userId;
    public String addedUserId;

    public ContactAddEvent(){
        super();
        this.objectType = "ContactAddEvent";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("userId", "string"),
                new MapHelperObject("addedUserId", "string")
        };
    };

}
