/*
 * Wraps one contact for a department-list row; building it sets the blocked and radius flags on
 * the contact. The row binding reads the name, avatar and divider flag, and the department name is
 * looked up from a department list given afterwards.
 */
package com.dorledor.core.screens.contacts;

import com.dorledor.core.realm.DepartmentEntityRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.view.AvatarImageWrapper;

import io.realm.RealmResults;

public class DepartmentContactItemViewModel {
    private final ContactEntityRealm contact;
    private boolean deviderShow;
    private RealmResults<DepartmentEntityRealm> departmentsList;

    public DepartmentContactItemViewModel(ContactEntityRealm entity) {
        contact = entity;
        contact.setIsBlockedContact();
        contact.setIsRadiusContact();
    }

    public String getName() {
        return contact.getName();
    }

    public ContactEntityRealm getContact() {
        return contact;
    }

    public AvatarImageWrapper getAvatar() {
        return AvatarImageWrapper.create(contact.getThumbnail(), contact.getUserId());


    }

    public boolean isDeviderShow() {
        return deviderShow;
    }

    public void setDeviderShow(boolean deviderShow) {
        this.deviderShow = deviderShow;
    }

    /**
     * Finds the department whose id equals the contact's departmentId and falls back to a fixed
     * label when none matches. setDepartmentsList must be called first.
     */
    public String getDepartmantName(){
        DepartmentEntityRealm d = departmentsList.where().equalTo("id", contact.getDepartmentId()).findFirst();
        return d==null?"Without department":d.getName();
    }

    public void setDepartmentsList(RealmResults<DepartmentEntityRealm> departmentsList) {
        this.departmentsList = departmentsList;
    }

}
