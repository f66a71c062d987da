/*
 * One feed's update entry: a feed type and id, a MessageEntity in top, a RoomEntity, hide and
 * deleted flags, delivered and seen values, an unread count, a name and a thumbnail. getMap lists
 * all eleven fields in declaration order. The two nested objects appear as "sequence" entries.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChatUpdateEntity extends RosterObject implements Serializable {
    public int feedType;
    public String feedId;

    public MessageEntity top;
    public RoomEntity room;
    /**
     * hide and deleted are boxed Booleans, so they start null; unboxing one in a condition before
     * it is set throws NullPointerException.
     */
    public Boolean hide;
    /**
     * delivered and seen are longs mapped with the "integer" label.
     */
    public long delivered;
    public long seen;
    public int unread;
    public String name;
    public String thumbnail;

    public Boolean deleted;
    public ChatUpdateEntity(){
        super();
        this.objectType = "ChatUpdateEntity";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("feedType", "integer"),
                new MapHelperObject("feedId", "string"),
                new MapHelperObject("top", "sequence","MessageEntity"),
                new MapHelperObject("room", "sequence","RoomEntity"),
                new MapHelperObject("hide", "boolean"),
                new MapHelperObject("delivered", "integer"),
                new MapHelperObject("seen", "integer"),
                new MapHelperObject("unread", "integer"),
                new MapHelperObject("name", "string"),
                new MapHelperObject("thumbnail", "string"),
                new MapHelperObject("deleted","boolean")
        };
    };

}
