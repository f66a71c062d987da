/*
 * Holds only an int ref under the "DeleteRoomResp" tag; its shape matches DeleteChatResp and
 * Department, differing only in the tag string the constructor sets.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DeleteRoomResp extends RosterObject implements Serializable {


    public int ref;
    public DeleteRoomResp () {
        objectType = "DeleteRoomResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("ref", "integer"),

        };
    }
}
