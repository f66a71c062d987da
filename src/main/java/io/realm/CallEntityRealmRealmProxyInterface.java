/*
 * Declares Realm's accessor pairs for a stored call record: a user id string, start and end times
 * as longs, and an integer result.
 */
package io.realm;

public interface CallEntityRealmRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String userId);
    public long realmGet$startTime();
    public void realmSet$startTime(long startTime);
    public long realmGet$endTime();
    public void realmSet$endTime(long endTime);
    public int realmGet$callResult();
    public void realmSet$callResult(int callResult);
}
