/*
 * One member-and-role entry in a room role change, holding a string id and an int role, and getMap
 * lists both fields.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChangeRoleInRoomMember extends RosterObject implements Serializable {
    public String id;
    /**
     * role is a primitive int, so it reads 0 until it is assigned.
     */
    public int role;

    public ChangeRoleInRoomMember(){
        super();
        this.objectType = "ChangeRoleInRoomMember";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("id", "string"),
                new MapHelperObject("role", "integer")
        };
    };

}
