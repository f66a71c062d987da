/*
 * Returns a string id and a long created value under the "FeedPostCreateResp" tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FeedPostCreateResp extends RosterObject implements Serializable {


    public String id;
    public long created;
    public FeedPostCreateResp () {
        objectType = "FeedPostCreateResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        // created is declared long but mapped with the same "integer" tag that the int fields in
        // these files use.
        return new MapHelperObject[] {
                new MapHelperObject("id", "string"),
                new MapHelperObject("created", "integer"),

        };
    }
}
