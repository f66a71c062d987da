/*
 * Pairs an int ref with a list of PageEntity objects under objectType "PagesResp", and getMap
 * lists both fields.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PagesResp extends RosterObject implements Serializable {

    public int ref;

    /**
     * Stays null until assigned; getMap tags it "set" and gives "PageEntity" as the element type,
     * matching the list's generic type.
     */
    public ArrayList<PageEntity> pages;

    public PagesResp() {
        objectType = "PagesResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("pages", "set", "PageEntity");

        return MapOrderHelper;
    }

}
