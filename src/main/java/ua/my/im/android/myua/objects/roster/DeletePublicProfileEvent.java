/*
 * Pairs two strings, mainId and publicId, under the "DeletePublicProfileEvent" tag, and getMap
 * lists both with the "string" tag in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DeletePublicProfileEvent extends RosterObject implements Serializable {


    public String mainId;
    public String publicId;
    public DeletePublicProfileEvent () {
        // Both strings start null; nothing here fills them.
        objectType = "DeletePublicProfileEvent";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("mainId", "string"),
                new MapHelperObject("publicId", "string"),

        };
    }
}
