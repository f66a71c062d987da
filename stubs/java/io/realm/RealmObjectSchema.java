// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// Stores here are in memory and start empty, so a migration never runs; the API is here for RadiusRealmMigration.
package io.realm;

import java.util.Set;

public abstract class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public abstract RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes);

    public abstract RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema);

    public abstract RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema);

    public abstract RealmObjectSchema removeField(String fieldName);

    public abstract Set<String> getFieldNames();

    public abstract boolean isNullable(String fieldName);

    public abstract RealmObjectSchema setNullable(String fieldName, boolean nullable);

    public abstract RealmObjectSchema transform(Function function);
}
