/*
 * Names a room by its string roomId alongside an int ref, tagged "DeleteRoom"; getMap lists ref
 * and then roomId.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DeleteRoom extends RosterObject implements Serializable {


    /**
     * A primitive int, so it reads 0 until set rather than null.
     */
    public int ref;
    public String roomId;
    public DeleteRoom () {
        objectType = "DeleteRoom";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("roomId", "string"),

        };
    }
}
