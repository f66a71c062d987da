/*
 * Request payload naming a room and a list of member-role pairs. The constructor tags it with its
 * type name, and getMap lists the fields with their type labels.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChangeRoleInRoom extends RosterObject implements Serializable {
    public int ref;
    public String roomId;
    public ArrayList<ChangeRoleInRoomMember> members;

    public ChangeRoleInRoom(){
        super();
        this.objectType = "ChangeRoleInRoom";
    }

    /**
     * "members" is labelled "set" with element type ChangeRoleInRoomMember, whose own getMap lists
     * id and role.
     */
    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("roomId", "string"),
                new MapHelperObject("members", "set","ChangeRoleInRoomMember")
        };
    };

}
