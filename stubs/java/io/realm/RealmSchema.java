// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// Stores here are in memory and start empty, so a migration never runs; the API is here for RadiusRealmMigration.
package io.realm;

public abstract class RealmSchema {
    public abstract RealmObjectSchema get(String className);

    public abstract RealmObjectSchema create(String className);
}
