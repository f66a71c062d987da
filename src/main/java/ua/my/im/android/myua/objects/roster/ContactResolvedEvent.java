/*
 * Event carrying a userId, a deviceId and a list of resolved user id strings; getMap labels the
 * list a "set" of "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ContactResolvedEvent extends RosterObject implements Serializable {
    public String userId;
    public String deviceId;
    /**
     * This ArrayList keeps order and allows duplicates despite the "set" label, and it stays null
     * until assigned.
     */
    public ArrayList<String> resolvedUserIds;

    public ContactResolvedEvent(){
        super();
        this.objectType = "ContactResolvedEvent";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("userId", "string"),
                new MapHelperObject("deviceId", "string"),
                new MapHelperObject("resolvedUserIds", "set","string")
        };
    };

}
