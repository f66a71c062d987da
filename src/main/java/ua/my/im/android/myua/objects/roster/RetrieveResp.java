/*
 * Pairs an int ref with a list of MessageEntity objects under objectType "RetrieveResp", and
 * getMap describes both fields.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RetrieveResp extends RosterObject implements Serializable {

    public int ref;

    /**
     * Null until assigned; the map tags it "set" with element type "MessageEntity", matching the
     * list's generic type.
     */
    public ArrayList<MessageEntity> messages;

    public RetrieveResp() {
        objectType = "RetrieveResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("messages", "set", "MessageEntity");

        return MapOrderHelper;
    }

}
