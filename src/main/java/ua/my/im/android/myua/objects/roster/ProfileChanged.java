/*
 * Holds a deviceId string and two UserEntity objects, user and publicUser, under objectType
 * "ProfileChanged"; getMap lists all three fields.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ProfileChanged extends RosterObject implements Serializable {

    public String deviceId;

    public UserEntity user;

    public UserEntity publicUser;

    public ProfileChanged() {
        objectType = "ProfileChanged";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[3];
        MapOrderHelper[0] = new MapHelperObject("deviceId", "string");
        // The two single nested objects are tagged "sequence" with element type "UserEntity",
        // unlike the list fields in other classes here, which use "set".
        MapOrderHelper[1] = new MapHelperObject("user", "sequence", "UserEntity");
        MapOrderHelper[2] = new MapHelperObject("publicUser", "sequence", "UserEntity");

        return MapOrderHelper;
    }

}
