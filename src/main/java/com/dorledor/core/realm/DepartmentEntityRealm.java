/*
 * Stores a department as a Realm object keyed by id, with its name; the copying constructor fills
 * both fields from a DepartmentEntity.
 */
package com.dorledor.core.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ua.my.im.android.myua.objects.roster.DepartmentEntity;

public class DepartmentEntityRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;

    public DepartmentEntityRealm(DepartmentEntity departmentEntity){
        this.id = departmentEntity.id;
        this.name = departmentEntity.name;
    }

    /**
     * Realm requires a public no-argument constructor to create objects.
     */
    public DepartmentEntityRealm() {
    }

    public String getName() {
        return name;
    }


}
