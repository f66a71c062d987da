/*
 * Returns an int ref plus an ArrayList of DirectoryEntity, tagged "DirectoryResp".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DirectoryResp extends RosterObject implements Serializable {


    public int ref;
    public ArrayList<DirectoryEntity> contacts;
    public DirectoryResp () {
        objectType = "DirectoryResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        // contacts is tagged "set" with element type "DirectoryEntity", the same string
        // DirectoryEntity sets as its objectType.
        return new MapHelperObject[] {
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("contacts", "set", "DirectoryEntity"),

        };
    }
}
