/*
 * Reports a failure as an int ref and int code plus a messageType string, a list of messageParams
 * strings and a message string, under the "ErrorResp" tag. getMap lists the five fields in
 * declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ErrorResp extends RosterObject implements Serializable {


    public int ref;
    public int code;
    public String messageType;
    public ArrayList<String> messageParams;
    public String message;
    public ErrorResp () {
        objectType = "ErrorResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        // messageParams uses the "sequenceof" tag, whereas the other ArrayList fields in these
        // files use "set", even though all of them are declared as ArrayList.
        return new MapHelperObject[] {
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("code", "integer"),
                new MapHelperObject("messageType", "string"),
                new MapHelperObject("messageParams", "sequenceof", "string"),
                new MapHelperObject("message", "string"),

        };
    }
}
