/*
 * Combines an int ref with a list of string ids under the "DeleteResp" tag; getMap gives ref the
 * "integer" tag and ids the "set" tag with element type "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DeleteResp extends RosterObject implements Serializable {


    public int ref;
    /**
     * Left null by the constructor, so readers must handle an absent list.
     */
    public ArrayList<String> ids;
    public DeleteResp () {
        objectType = "DeleteResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("ids", "set", "string"),

        };
    }
}
