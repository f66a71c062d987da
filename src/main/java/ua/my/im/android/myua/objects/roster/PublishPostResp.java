/*
 * Has the same two fields and the same map as PublishPost, a ChannelPost post and an int ref, but
 * sets objectType to "PublishPostResp".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PublishPostResp extends RosterObject implements Serializable {

    /**
     * Null until assigned; the map entry for it gives element type "ChannelPost" under the
     * "sequence" tag.
     */
    public ChannelPost post;

    public int ref;

    public PublishPostResp() {
        objectType = "PublishPostResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("post", "sequence", "ChannelPost");

        return MapOrderHelper;
    }

}
