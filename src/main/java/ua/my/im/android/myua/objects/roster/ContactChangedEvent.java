/*
 * Event pairing a userId with a contactId, both strings, which getMap lists in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ContactChangedEvent extends RosterObject implements Serializable {
    /**
     * Nothing in this class links the two ids; they are independent strings.
     */
    public String userId;
    public String contactId;

    public ContactChangedEvent(){
        super();
        this.objectType = "ContactChangedEvent";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("userId", "string"),
                new MapHelperObject("contactId", "string")
        };
    };

}
