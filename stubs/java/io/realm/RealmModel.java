// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
package io.realm;

/** Marks the classes a store holds; RealmObject implements it. */
public interface RealmModel {
}
