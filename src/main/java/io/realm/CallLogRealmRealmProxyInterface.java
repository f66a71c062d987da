/*
 * Declares Realm's accessor pairs for a call log entry: a user id and an end time, a link to one
 * ContactEntityRealm, and a RealmList of CallEntityRealm records.
 */
package io.realm;

import com.dorledor.core.realm.objects.CallEntityRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;

public interface CallLogRealmRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String userId);
    public long realmGet$endTime();
    public void realmSet$endTime(long endTime);
    public ContactEntityRealm realmGet$contact();
    public void realmSet$contact(ContactEntityRealm contact);
    public RealmList<CallEntityRealm> realmGet$callsList();
    public void realmSet$callsList(RealmList<CallEntityRealm> callsList);
}
