/*
 * Carries an int ref and an id string under objectType "PushNotificationsId", and getMap describes
 * ref as "integer" and id as "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PushNotificationsId extends RosterObject implements Serializable {

    public int ref;

    /**
     * Null until assigned.
     */
    public String id;

    public PushNotificationsId() {
        objectType = "PushNotificationsId";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("id", "string");

        return MapOrderHelper;
    }

}
