/*
 * Carries only a text string under the "FeedPostCreate" tag, with no id; FeedPostCreateResp has
 * the id and created fields.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FeedPostCreate extends RosterObject implements Serializable {


    public String text;
    public FeedPostCreate () {
        objectType = "FeedPostCreate";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("text", "string"),

        };
    }
}
