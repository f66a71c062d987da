/*
 * Builds the RealmConfiguration for each of the app's separate Realm files, one file per data
 * area, and offers a close that tolerates null. Every configuration shares the single migration
 * instance. All but the phone contacts one use RadiusRealmMigration.SCHEMA_VERSION, so raising
 * that number makes opening any of those files run migrate.
 */
package com.dorledor.core.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyUaRealmHelper {
    /**
     * One shared migration object, also used by RadiusRealm's configurations for the same file
     * names.
     */
    public static final RadiusRealmMigration migration = new RadiusRealmMigration();

    public static RealmConfiguration getRoomConfiguration() {
        return new RealmConfiguration.Builder()
                .name("rosterrooms.realm")
                .migration(migration)
                .schemaVersion(RadiusRealmMigration.SCHEMA_VERSION)
                .build();
    }

    public static RealmConfiguration getMessagesConfiguration() {
        return new RealmConfiguration.Builder()
                .name("rostermessages.realm")
                .schemaVersion(RadiusRealmMigration.SCHEMA_VERSION)
                .migration(migration)
                .build();
    }

    public static RealmConfiguration getDraftMessagesConfiguration() {
        return new RealmConfiguration.Builder()
                .name("draftmessages.realm")
                .schemaVersion(RadiusRealmMigration.SCHEMA_VERSION)
                .migration(migration)
                .build();
    }

    public static RealmConfiguration getUserConfiguration() {
        return new RealmConfiguration.Builder()
                .name("user.realm")
                .schemaVersion(RadiusRealmMigration.SCHEMA_VERSION)
                .migration(migration)
                .build();
    }

    /**
     * Schema version is fixed at 1 here, so this file does not follow SCHEMA_VERSION changes.
     */
    public static RealmConfiguration getPhoneContactsConfiguration() {
        return new RealmConfiguration.Builder()
                .name("rostercontacts.realm")
                .schemaVersion(1)
                .migration(migration)
                .build();
    }

    public static RealmConfiguration getMessagesVenueConfiguration() {
        return new RealmConfiguration.Builder()
                .name("rostermessagesvenue.realm")
                .schemaVersion(RadiusRealmMigration.SCHEMA_VERSION)
                .migration(migration)
                .build();
    }

    /**
     * Accepts null and already-closed instances, so completion callbacks can call it without
     * checking first.
     */
    public static void close(Realm realm){
        if(realm != null && !realm.isClosed())
            realm.close();
    }
}
