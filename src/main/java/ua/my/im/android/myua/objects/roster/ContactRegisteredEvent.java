/*
 * Event naming two users as strings, userId and registeredUserId, which getMap lists as two
 * "string" entries in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ContactRegisteredEvent extends RosterObject implements Serializable {
    public String userId;
    /**
     * Starts null, and nothing here requires it to differ from userId.
     */
    public String registeredUserId;

    public ContactRegisteredEvent(){
        super();
        this.objectType = "ContactRegisteredEvent";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("userId", "string"),
                new MapHelperObject("registeredUserId", "string")
        };
    };

}
