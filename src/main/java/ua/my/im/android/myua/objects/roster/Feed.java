/*
 * Holds strings stop and top, an int count and a userId string, tagged "Feed".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Feed extends RosterObject implements Serializable {


    public String stop;
    public String top;
    public int count;
    public String userId;
    public Feed () {
        objectType = "Feed";
    }

    @Override
    public MapHelperObject[] getMap() {
        // Lists the fields as userId, count, top, stop, the reverse of their declaration order, so
        // code walking this array meets them in that order and not in field order.
        return new MapHelperObject[] {
                new MapHelperObject("userId", "string"),
                new MapHelperObject("count", "integer"),
                new MapHelperObject("top", "string"),
                new MapHelperObject("stop", "string"),

        };
    }
}
