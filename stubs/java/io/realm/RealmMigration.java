// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// Stores here are in memory and start empty, so a migration never runs; the API is here for RadiusRealmMigration.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
