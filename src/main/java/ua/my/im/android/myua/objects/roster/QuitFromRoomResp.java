/*
 * Carries only an int ref under objectType "QuitFromRoomResp"; getMap returns one "integer" entry,
 * so the map has length one.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class QuitFromRoomResp extends RosterObject implements Serializable {

    /**
     * Reads 0 until set.
     */
    public int ref;

    public QuitFromRoomResp() {
        objectType = "QuitFromRoomResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");

        return MapOrderHelper;
    }

}
