/*
 * Declares Realm's accessor pairs for a stored chat message. Besides scalar fields for ids, type,
 * payload, location, timestamps and status flags, it links to a list of MediaEntityRealm items,
 * one OgDataObject, and a list of StringRealm values stored beside the systemMessageType string.
 */
package io.realm;

import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.OgDataObject;
import com.dorledor.core.realm.objects.StringRealm;

public interface MessageRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String id);
    public int realmGet$type();
    public void realmSet$type(int type);
    public String realmGet$payload();
    public void realmSet$payload(String payload);
    public RealmList<MediaEntityRealm> realmGet$media();
    public void realmSet$media(RealmList<MediaEntityRealm> media);
    public OgDataObject realmGet$ogDataObject();
    public void realmSet$ogDataObject(OgDataObject ogDataObject);
    public String realmGet$recipient();
    public void realmSet$recipient(String recipient);
    public String realmGet$origin();
    public void realmSet$origin(String origin);
    /**
     * Being primitive doubles, lat and lon cannot hold null; an unset value reads as 0.0, the Java
     * default.
     */
    public double realmGet$lat();
    public void realmSet$lat(double lat);
    public double realmGet$lon();
    public void realmSet$lon(double lon);
    public String realmGet$venuePhoto();
    public void realmSet$venuePhoto(String venuePhoto);
    public String realmGet$venueUsername();
    public void realmSet$venueUsername(String venueUsername);
    public String realmGet$systemMessageType();
    public void realmSet$systemMessageType(String systemMessageType);
    public RealmList<StringRealm> realmGet$systemMessageParams();
    public void realmSet$systemMessageParams(RealmList<StringRealm> systemMessageParams);
    public long realmGet$created();
    public void realmSet$created(long created);
    /**
     * feedId and feedType are stored on the message itself, under the same names as in
     * ChatUpdateRealmRealmProxyInterface; they are not read through a link to a chat entry.
     */
    public String realmGet$feedId();
    public void realmSet$feedId(String feedId);
    public int realmGet$feedType();
    public void realmSet$feedType(int feedType);
    public int realmGet$kind();
    public void realmSet$kind(int kind);
    public int realmGet$loadingIndicator();
    public void realmSet$loadingIndicator(int loadingIndicator);
    /**
     * isMessageUploading, deleted, starred, notSent and justSentMessage are independent booleans;
     * no accessor here stops more than one from being true at once.
     */
    public boolean realmGet$isMessageUploading();
    public void realmSet$isMessageUploading(boolean isMessageUploading);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean deleted);
    public int realmGet$transferId();
    public void realmSet$transferId(int transferId);
    public boolean realmGet$starred();
    public void realmSet$starred(boolean starred);
    public boolean realmGet$notSent();
    public void realmSet$notSent(boolean notSent);
    public boolean realmGet$justSentMessage();
    public void realmSet$justSentMessage(boolean justSentMessage);
    /**
     * localMessageUri is a string on the message, separate from the localUri held by each linked
     * media item.
     */
    public String realmGet$localMessageUri();
    public void realmSet$localMessageUri(String localMessageUri);
}
