/*
 * Carries an int feedType, a string feedId and a list of string ids under the "DeleteMessage" tag;
 * getMap describes the same three fields in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DeleteMessage extends RosterObject implements Serializable {


    public int feedType;
    public String feedId;
    /**
     * Declared as an ArrayList but mapped with the "set" tag and element type "string"; it stays
     * null until assigned, since the constructor does not create it.
     */
    public ArrayList<String> ids;
    public DeleteMessage () {
        objectType = "DeleteMessage";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("feedType", "integer"),
                new MapHelperObject("feedId", "string"),
                new MapHelperObject("ids", "set", "string"),

        };
    }
}
