// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// Stores here are in memory and start empty, so a migration never runs; the API is here for RadiusRealmMigration.
package io.realm;

public abstract class DynamicRealmObject {
    public abstract String getString(String fieldName);

    public abstract void set(String fieldName, Object value);
}
