/*
 * Identifies a post by a single string id under the "FeedPost" tag; FeedPostDelete has the same
 * single id field and differs only in its tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FeedPost extends RosterObject implements Serializable {


    public String id;
    public FeedPost () {
        objectType = "FeedPost";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("id", "string"),

        };
    }
}
