/*
 * Declares Realm's accessor pairs for a draft's three string fields: feedId, origin and payload.
 */
package io.realm;

public interface DraftMessageRealmRealmProxyInterface {
    public String realmGet$feedId();
    public void realmSet$feedId(String feedId);
    public String realmGet$origin();
    public void realmSet$origin(String origin);
    public String realmGet$payload();
    public void realmSet$payload(String payload);
}
