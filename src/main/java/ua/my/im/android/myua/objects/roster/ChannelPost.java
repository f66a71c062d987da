/*
 * A channel post with several id strings, author details, a long created value and a payload
 * string, plus nested OgData, Shares, Likes and Thread objects. getMap describes each scalar field
 * with a "string" or "integer" label. It describes each nested object as a "sequence" together
 * with its class name.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChannelPost extends RosterObject implements Serializable {
    /**
     * thread is declared first but listed last in getMap, so the map's order differs from the
     * field order here.
     */
    public Thread thread;
    public String id;
    public String linkId;
    public String placeId;
    public String channelId;
    public String locationId;
    public String authorId;
    public String authorName;
    public String authorAvatar;
    /**
     * created is a long, yet its map label is "integer", the same label the int fields elsewhere
     * use.
     */
    public long created;
    public String payload;
    public OgData ogData;
    public Shares shares;
    public Likes likes;

    public ChannelPost(){
        super();
        this.objectType = "ChannelPost";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("id", "string"),
                new MapHelperObject("linkId", "string"),
                new MapHelperObject("placeId", "string"),
                new MapHelperObject("channelId", "string"),
                new MapHelperObject("locationId", "string"),
                new MapHelperObject("authorId", "string"),
                new MapHelperObject("authorName", "string"),
                new MapHelperObject("authorAvatar", "string"),
                new MapHelperObject("created", "integer"),
                new MapHelperObject("payload", "string"),
                new MapHelperObject("ogData", "sequence","OgData"),
                new MapHelperObject("shares", "sequence","Shares"),
                new MapHelperObject("likes", "sequence","Likes"),
                new MapHelperObject("thread", "sequence","Thread")
        };
    };

}
