/*
 * Declares Realm's accessor pairs for a stored media item: an int type, the localUri and link
 * strings, a thumbnail, and int width, height, size and duration. Graph samples are held as a
 * RealmList of AudioMessageGraphDataRealm, each holding one float.
 */
package io.realm;

import com.dorledor.core.realm.objects.AudioMessageGraphDataRealm;

public interface MediaEntityRealmRealmProxyInterface {
    public int realmGet$type();
    public void realmSet$type(int type);
    public String realmGet$localUri();
    public void realmSet$localUri(String localUri);
    public String realmGet$link();
    public void realmSet$link(String link);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String thumbnail);
    public int realmGet$width();
    public void realmSet$width(int width);
    public int realmGet$height();
    public void realmSet$height(int height);
    public int realmGet$size();
    public void realmSet$size(int size);
    public int realmGet$duration();
    public void realmSet$duration(int duration);
    public RealmList<AudioMessageGraphDataRealm> realmGet$graphData();
    public void realmSet$graphData(RealmList<AudioMessageGraphDataRealm> graphData);
    /**
     * graphDataRealSize is stored apart from the graphData list, so its value need not equal the
     * list's size; the accessors do not compare them.
     */
    public int realmGet$graphDataRealSize();
    public void realmSet$graphDataRealSize(int graphDataRealSize);
}
