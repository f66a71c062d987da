/*
 * Reply carrying a long serverTime and a list of ContactEntity records, mapped as "integer" and as
 * a "set" of ContactEntity.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ContactsResp extends RosterObject implements Serializable {
    public long serverTime;
    /**
     * Starts null; each element is described by ContactEntity's own getMap.
     */
    public ArrayList<ContactEntity> contacts;

    public ContactsResp(){
        super();
        this.objectType = "ContactsResp";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("serverTime", "integer"),
                new MapHelperObject("contacts", "set","ContactEntity")
        };
    };

}
