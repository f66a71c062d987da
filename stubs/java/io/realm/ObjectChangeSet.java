// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
package io.realm;

/** Handed to a RealmObjectChangeListener; whether the object was deleted and which fields changed. */
public final class ObjectChangeSet {
    final boolean deleted;
    final String[] changedFields;

    ObjectChangeSet(boolean deleted, String[] changedFields) {
        this.deleted = deleted;
        this.changedFields = changedFields;
    }
}
