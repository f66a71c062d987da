/*
 * Holds the three string fields id, title and content, sets objectType to "PageEntity", and getMap
 * reports each of them with the tag "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PageEntity extends RosterObject implements Serializable {

    public String id;

    public String title;

    public String content;

    public PageEntity() {
        objectType = "PageEntity";
    }

    @Override
    public MapHelperObject[] getMap() {
        // Entry order matches the declaration order, and a new array is returned on each call, so
        // changing one result leaves later calls unaffected.
        MapHelperObject[] MapOrderHelper = new MapHelperObject[3];
        MapOrderHelper[0] = new MapHelperObject("id", "string");
        MapOrderHelper[1] = new MapHelperObject("title", "string");
        MapOrderHelper[2] = new MapHelperObject("content", "string");

        return MapOrderHelper;
    }

}
