/*
 * Pairs a contact's id with a userId, both strings, and getMap lists them in that order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Contact extends RosterObject implements Serializable {
    /**
     * Both fields start null, so callers reading them must allow for that.
     */
    public String id;
    public String userId;

    public Contact(){
        super();
        this.objectType = "Contact";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("id", "string"),
                new MapHelperObject("userId", "string")
        };
    };

}
