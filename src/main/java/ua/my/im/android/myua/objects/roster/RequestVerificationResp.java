/*
 * Declares no fields of its own, only objectType "RequestVerificationResp", so getMap describes
 * nothing.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RequestVerificationResp extends RosterObject implements Serializable {

    public RequestVerificationResp() {
        objectType = "RequestVerificationResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        // A zero-length array, not null, so code looping over the entries simply does nothing.
        MapHelperObject[] MapOrderHelper = new MapHelperObject[0];

        return MapOrderHelper;
    }

}
