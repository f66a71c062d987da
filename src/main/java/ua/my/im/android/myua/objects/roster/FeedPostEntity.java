/*
 * Describes one post as string id, text and userId plus long created and updated values, tagged
 * "FeedPostEntity"; getMap lists all five in declaration order, and FeedPostResp names this tag as
 * the type of its post field.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FeedPostEntity extends RosterObject implements Serializable {


    public String id;
    public String text;
    /**
     * Both are primitive longs, so they read 0 until assigned, and getMap tags them "integer".
     */
    public long created;
    public long updated;
    public String userId;
    public FeedPostEntity () {
        objectType = "FeedPostEntity";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("id", "string"),
                new MapHelperObject("text", "string"),
                new MapHelperObject("created", "integer"),
                new MapHelperObject("updated", "integer"),
                new MapHelperObject("userId", "string"),

        };
    }
}
