/*
 * Wraps a single FeedPostEntity in its post field under the "FeedPostResp" tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FeedPostResp extends RosterObject implements Serializable {


    public FeedPostEntity post;
    public FeedPostResp () {
        objectType = "FeedPostResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        // post uses the "sequence" tag with element type "FeedPostEntity" for one object rather
        // than a list, unlike the "set" entries that ArrayList fields use elsewhere.
        return new MapHelperObject[] {
                new MapHelperObject("post", "sequence", "FeedPostEntity"),

        };
    }
}
