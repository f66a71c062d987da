/*
 * Holds a single int ref, tagged "Department"; DepartmentResp carries the same ref field name
 * alongside a list of DepartmentEntity.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Department extends RosterObject implements Serializable {


    public int ref;
    public Department () {
        objectType = "Department";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("ref", "integer"),

        };
    }
}
