/*
 * Request carrying a room id, picture and thumbnail strings, and a ref number, and getMap
 * describes all four fields as typed entries.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChangeRoomPicture extends RosterObject implements Serializable {
    public int ref;
    public String picture;
    public String thumbnail;
    public String roomId;

    public ChangeRoomPicture(){
        super();
        this.objectType = "ChangeRoomPicture";
    }

    /**
     * The map lists roomId before picture and thumbnail, which is not the order the fields are
     * declared in; getMap reports the array's order, not the declaration order.
     */
    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("roomId", "string"),
                new MapHelperObject("picture", "string"),
                new MapHelperObject("thumbnail", "string")
        };
    };

}
