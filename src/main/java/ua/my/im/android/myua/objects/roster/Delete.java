/*
 * Request naming a feed by feedType and feedId, with a ref number and a list of string ids; getMap
 * labels the list a "set" of "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Delete extends RosterObject implements Serializable {
    public int ref;
    public int feedType;
    public String feedId;
    /**
     * This is an ArrayList, so order is kept and duplicates are allowed; it is null until
     * assigned.
     */
    public ArrayList<String> ids;

    public Delete(){
        super();
        this.objectType = "Delete";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("feedType", "integer"),
                new MapHelperObject("feedId", "string"),
                new MapHelperObject("ids", "set","string")
        };
    };

}
