/*
 * Returns an int ref plus an ArrayList of DepartmentEntity under the "DepartmentResp" tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DepartmentResp extends RosterObject implements Serializable {


    public int ref;
    public ArrayList<DepartmentEntity> departments;
    public DepartmentResp () {
        objectType = "DepartmentResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        // The third argument of the departments entry is "DepartmentEntity", the same string that
        // class sets as its objectType, so renaming one leaves them out of step unless both
        // change.
        return new MapHelperObject[] {
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("departments", "set", "DepartmentEntity"),

        };
    }
}
