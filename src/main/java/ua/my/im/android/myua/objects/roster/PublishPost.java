/*
 * Wraps one ChannelPost with an int ref under objectType "PublishPost"; getMap lists ref first,
 * then post.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PublishPost extends RosterObject implements Serializable {

    public ChannelPost post;

    public int ref;

    public PublishPost() {
        objectType = "PublishPost";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        // post is declared before ref but comes second here; its tag "sequence" marks a single
        // nested ChannelPost.
        MapOrderHelper[1] = new MapHelperObject("post", "sequence", "ChannelPost");

        return MapOrderHelper;
    }

}
