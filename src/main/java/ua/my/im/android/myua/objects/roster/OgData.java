/*
 * Holds five string fields (url, favicon, title, description, image) and sets objectType to
 * "OgData" in its constructor; getMap describes all five with the type tag "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class OgData extends RosterObject implements Serializable {

    public String url;

    public String favicon;

    public String title;

    public String description;

    public String image;

    public OgData() {
        objectType = "OgData";
    }

    @Override
    public MapHelperObject[] getMap() {
        // A fresh five-entry array is built on every call, in the order the fields are declared,
        // and each name string is spelled exactly like its field.
        MapHelperObject[] MapOrderHelper = new MapHelperObject[5];
        MapOrderHelper[0] = new MapHelperObject("url", "string");
        MapOrderHelper[1] = new MapHelperObject("favicon", "string");
        MapOrderHelper[2] = new MapHelperObject("title", "string");
        MapOrderHelper[3] = new MapHelperObject("description", "string");
        MapOrderHelper[4] = new MapHelperObject("image", "string");

        return MapOrderHelper;
    }

}
