/*
 * Names the post by a single string id under the "FeedPostDelete" tag; getMap lists just that
 * field, the same shape as FeedPost with a different tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FeedPostDelete extends RosterObject implements Serializable {


    public String id;
    public FeedPostDelete () {
        objectType = "FeedPostDelete";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("id", "string"),

        };
    }
}
