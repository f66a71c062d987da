/*
 * Wraps one string in a RealmObject so that lists of strings, such as phone numbers or room
 * members, can be held in RealmList fields.
 */
package com.dorledor.core.realm.objects;

import io.realm.RealmObject;

public class StringRealm extends RealmObject {

    private String string;

    public StringRealm(String string){
        setString(string);
    }

    public StringRealm(){

    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
