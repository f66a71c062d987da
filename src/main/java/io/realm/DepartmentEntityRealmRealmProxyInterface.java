/*
 * Declares Realm's get and set accessors for a department's id and name strings.
 */
package io.realm;

public interface DepartmentEntityRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String id);
    public String realmGet$name();
    public void realmSet$name(String name);
}
