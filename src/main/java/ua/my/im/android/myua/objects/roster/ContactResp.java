/*
 * Reply wrapping one ContactEntity, which getMap describes as a "sequence" of that class.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ContactResp extends RosterObject implements Serializable {
    /**
     * Null until assigned; its own fields are described by ContactEntity's getMap.
     */
    public ContactEntity contact;

    public ContactResp(){
        super();
        this.objectType = "ContactResp";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("contact", "sequence","ContactEntity")
        };
    };

}
