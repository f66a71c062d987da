/*
 * Describes a room through nine fields: an id, two long timestamps, member and admin lists of
 * strings, three text fields and a deleted flag. It sets objectType to "RoomEntity", and getMap
 * lists all nine fields in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RoomEntity extends RosterObject implements Serializable {

    public String id;

    /**
     * created and updated are long, yet getMap tags both "integer", the same tag it uses for int
     * fields.
     */
    public long created;

    public long updated;

    /**
     * members and admins are null until assigned; in the map they are tagged "set" with element
     * type "string", matching their generic type.
     */
    public ArrayList<String> members;

    public ArrayList<String> admins;

    public String topic;

    public String picture;

    public String thumbnail;

    /**
     * A Boolean wrapper, so an unset value is null rather than false.
     */
    public Boolean deleted;

    public RoomEntity() {
        objectType = "RoomEntity";
    }

    @Override
    public MapHelperObject[] getMap() {
        // There are nine entries, one for each field, and their order matches the declarations.
        MapHelperObject[] MapOrderHelper = new MapHelperObject[9];
        MapOrderHelper[0] = new MapHelperObject("id", "string");
        MapOrderHelper[1] = new MapHelperObject("created", "integer");
        MapOrderHelper[2] = new MapHelperObject("updated", "integer");
        MapOrderHelper[3] = new MapHelperObject("members", "set", "string");
        MapOrderHelper[4] = new MapHelperObject("admins", "set", "string");
        MapOrderHelper[5] = new MapHelperObject("topic", "string");
        MapOrderHelper[6] = new MapHelperObject("picture", "string");
        MapOrderHelper[7] = new MapHelperObject("thumbnail", "string");
        MapOrderHelper[8] = new MapHelperObject("deleted", "boolean");

        return MapOrderHelper;
    }

}
