/*
 * Describes one department as a string id and name under the "DepartmentEntity" tag;
 * DepartmentResp names this tag as the element type of its departments list.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DepartmentEntity extends RosterObject implements Serializable {


    /**
     * Both strings default to null until assigned.
     */
    public String id;
    public String name;
    public DepartmentEntity () {
        objectType = "DepartmentEntity";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("id", "string"),
                new MapHelperObject("name", "string"),

        };
    }
}
