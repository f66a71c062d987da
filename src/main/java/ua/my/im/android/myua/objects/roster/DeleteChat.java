/*
 * Request naming a feed by feedType and feedId along with a ref number, each mapped with an
 * "integer" or "string" label.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DeleteChat extends RosterObject implements Serializable {
    public int ref;
    public int feedType;
    public String feedId;

    public DeleteChat(){
        super();
        this.objectType = "DeleteChat";
    }

    /**
     * These are the same three entries as the first three of Delete's map, without the id list.
     */
    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("feedType", "integer"),
                new MapHelperObject("feedId", "string")
        };
    };

}
