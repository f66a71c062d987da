/*
 * Provides configurations for the rooms, messages and user Realm files, with the same names,
 * versions and shared migration as MyUaRealmHelper, plus shortcuts that open each file with
 * Realm.getInstance.
 */
package com.dorledor.core.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RadiusRealm {

    //this part for rooms
    public static RealmConfiguration getRoomConfiguration() {
        return new RealmConfiguration.Builder()
                .name("rosterrooms.realm")
                .migration(MyUaRealmHelper.migration)
                .schemaVersion(RadiusRealmMigration.SCHEMA_VERSION)
                .build();
    }

    /**
     * Realm.getInstance returns a reference-counted instance for the calling thread; each returned
     * instance must later be closed, for example with MyUaRealmHelper.close, or the file stays
     * open.
     */
    public static Realm getRoomInstance() {
        return Realm.getInstance(getRoomConfiguration());
    }

    //This part for Messages
    public static RealmConfiguration getMessagesConfiguration() {
        return new RealmConfiguration.Builder()
                .name("rostermessages.realm")
                .schemaVersion(RadiusRealmMigration.SCHEMA_VERSION)
                .migration(MyUaRealmHelper.migration)
                .build();
    }

    public static Realm getMessagesInstance() {
        return Realm.getInstance(getMessagesConfiguration());
    }

    //This part for the user
    public static RealmConfiguration getUserConfiguration() {
        return new RealmConfiguration.Builder()
                .name("user.realm")
                .schemaVersion(RadiusRealmMigration.SCHEMA_VERSION)
                .migration(MyUaRealmHelper.migration)
                .build();
    }

    public static Realm getUserInstance() {
        return Realm.getInstance(getUserConfiguration());
    }


}
