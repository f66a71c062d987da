/*
 * Pairs a userId string with one nested UserResp under objectType "ProfileChangedEvent", and
 * getMap describes both fields.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ProfileChangedEvent extends RosterObject implements Serializable {

    public String userId;

    public UserResp userResp;

    public ProfileChangedEvent() {
        objectType = "ProfileChangedEvent";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("userId", "string");
        // userResp is one object rather than a list, so it gets the "sequence" tag along with its
        // class name "UserResp".
        MapOrderHelper[1] = new MapHelperObject("userResp", "sequence", "UserResp");

        return MapOrderHelper;
    }

}
