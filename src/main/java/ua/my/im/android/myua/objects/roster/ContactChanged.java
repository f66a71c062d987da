/*
 * Carries one string id, and getMap lists only that field.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ContactChanged extends RosterObject implements Serializable {
    public String id;

    public ContactChanged(){
        super();
        this.objectType = "ContactChanged";
    }

    /**
     * A fresh one-entry array is built on each call.
     */
    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("id", "string")
        };
    };

}
