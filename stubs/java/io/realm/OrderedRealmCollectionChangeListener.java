// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    /** changeSet is null on the first call after an async query has loaded. */
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
