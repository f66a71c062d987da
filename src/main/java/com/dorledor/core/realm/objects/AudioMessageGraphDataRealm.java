/*
 * Stores one float as a Realm object; the getter boxes it to Float, so it never returns null.
 */
package com.dorledor.core.realm.objects;

import io.realm.RealmObject;

public class AudioMessageGraphDataRealm extends RealmObject {

    public AudioMessageGraphDataRealm() { }

    private float value;

    public Float getValue() {
        return value;
    }
    
    public void setValue(float value) {
        this.value = value;
    }

}
