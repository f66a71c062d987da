/*
 * Holds a single int ref as a roster object tagged "DeleteChatResp"; getMap lists that one field
 * with the "integer" tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DeleteChatResp extends RosterObject implements Serializable {


    public int ref;
    /**
     * Sets the inherited objectType to the class name string; getMap does not list objectType, so
     * it sits outside the mapped fields.
     */
    public DeleteChatResp () {
        objectType = "DeleteChatResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("ref", "integer"),

        };
    }
}
