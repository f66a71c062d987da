/*
 * Holds an int ref, an id string and one nested UserEntity under objectType "QuitVenue", and
 * getMap describes all three.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class QuitVenue extends RosterObject implements Serializable {

    public int ref;

    public String id;

    public UserEntity user;

    public QuitVenue() {
        objectType = "QuitVenue";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[3];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("id", "string");
        // user is a single object, so it is tagged "sequence" with element type "UserEntity"
        // instead of "set".
        MapOrderHelper[2] = new MapHelperObject("user", "sequence", "UserEntity");

        return MapOrderHelper;
    }

}
