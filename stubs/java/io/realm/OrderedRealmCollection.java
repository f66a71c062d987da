// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
package io.realm;

/** A list of stored objects in a fixed order: RealmResults and RealmList. */
public interface OrderedRealmCollection<E extends RealmModel> extends java.util.List<E> {
    boolean isValid();
}
