/*
 * Plain record of a channel's id, name and thumb strings, and getMap lists all three as "string"
 * entries in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChannelEntity extends RosterObject implements Serializable {
    /**
     * These String fields stay null until they are assigned.
     */
    public String id;
    public String name;
    public String thumb;

    public ChannelEntity(){
        super();
        this.objectType = "ChannelEntity";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("id", "string"),
                new MapHelperObject("name", "string"),
                new MapHelperObject("thumb", "string")
        };
    };

}
