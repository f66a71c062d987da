/*
 * A roster object with no fields of its own, tagged "DeletePublicProfile".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DeletePublicProfile extends RosterObject implements Serializable {



    public DeletePublicProfile () {
        objectType = "DeletePublicProfile";
    }

    @Override
    public MapHelperObject[] getMap() {
        // Returns a zero-length array rather than null, so a loop over the result runs no times.
        return new MapHelperObject[] {

        };
    }
}
