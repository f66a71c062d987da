/*
 * Holds only an int ref under the "Directory" tag; DirectoryResp has the same ref field name
 * together with a list of DirectoryEntity.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Directory extends RosterObject implements Serializable {


    public int ref;
    public Directory () {
        objectType = "Directory";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("ref", "integer"),

        };
    }
}
