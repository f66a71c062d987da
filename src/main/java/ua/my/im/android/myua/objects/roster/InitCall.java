/*
 * Request with a ref and a list of strings named subs; getMap tags it "set" with element "string",
 * a primitive tag instead of the class name used by object lists.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class InitCall extends RosterObject implements Serializable {
    public int ref;
    public ArrayList<String> subs;

    public InitCall() {
        this.objectType = "InitCall";
    }

    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
            new MapHelperObject("ref", "integer"),
            new MapHelperObject("subs", "set", "string"),
        };
    }
}
