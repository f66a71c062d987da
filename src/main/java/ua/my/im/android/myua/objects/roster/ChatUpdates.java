/*
 * Carries a ref number, a feed given by feedType and feedId, and a long syncTime. getMap lists the
 * four fields with "integer" or "string" labels.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChatUpdates extends RosterObject implements Serializable {
    public int ref;
    public int feedType;
    public String feedId;
    /**
     * syncTime is a long but is labelled "integer" in the map, as the int fields are.
     */
    public long syncTime;

    public ChatUpdates(){
        super();
        this.objectType = "ChatUpdates";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("feedType", "integer"),
                new MapHelperObject("feedId", "string"),
                new MapHelperObject("syncTime", "integer")
        };
    };

}
