/*
 * Request carrying a room id, a new topic string and a ref number, each listed in getMap with its
 * type label.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChangeRoomTopic extends RosterObject implements Serializable {
    /**
     * ref is a primitive int and stays 0 unless a caller sets it.
     */
    public int ref;
    public String topic;
    public String roomId;

    public ChangeRoomTopic(){
        super();
        this.objectType = "ChangeRoomTopic";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("roomId", "string"),
                new MapHelperObject("topic", "string")
        };
    };

}
