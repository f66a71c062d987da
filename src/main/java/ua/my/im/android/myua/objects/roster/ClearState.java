/*
 * Message with no fields of its own, so only the type name set in the constructor distinguishes
 * it.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ClearState extends RosterObject implements Serializable {

    public ClearState(){
        super();
        this.objectType = "ClearState";
    }

    /**
     * The returned array is empty, so no field entries are described.
     */
    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
        };
    };

}
