/*
 * Reply with ref, an integer status and a token string; status is a plain int, so it reads 0 when
 * never assigned, and getMap lists the three fields in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class InitCallResp extends RosterObject implements Serializable {
    public int ref;
    public int status;
    public String token;

    public InitCallResp() {
        this.objectType = "InitCallResp";
    }

    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
            new MapHelperObject("ref", "integer"),
            new MapHelperObject("status", "integer"),
            new MapHelperObject("token", "string"),
        };
    }
}
