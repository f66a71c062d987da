/*
 * Carries a single int ref under objectType "PushNotificationsIdResp", and getMap reports that one
 * field with the tag "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PushNotificationsIdResp extends RosterObject implements Serializable {

    /**
     * Defaults to 0 because it is a primitive int.
     */
    public int ref;

    public PushNotificationsIdResp() {
        objectType = "PushNotificationsIdResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");

        return MapOrderHelper;
    }

}
