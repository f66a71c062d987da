/*
 * Declares Realm's get and set accessors for one stored float field, value.
 */
package io.realm;

public interface AudioMessageGraphDataRealmRealmProxyInterface {
    public float realmGet$value();
    public void realmSet$value(float value);
}
