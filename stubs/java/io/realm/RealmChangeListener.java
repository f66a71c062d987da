// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
