/*
 * Stores one chat message as a Realm object, built from a network MessageEntity plus the name of
 * the feed it belongs to. The four constructors copy the same entity fields in the same way. They
 * differ only in which local flags they also set: the just-sent flag, the uploading flag and the
 * local URI. Nested system message params and media are turned into RealmLists of StringRealm and
 * MediaEntityRealm. A few readers check isValid() first, so they return null, false or "" on an
 * object that Realm no longer backs.
 */
package com.dorledor.core.realm.objects;

import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ua.my.im.android.myua.objects.roster.MediaEntity;
import ua.my.im.android.myua.objects.roster.MessageEntity;

/**
 * Message model in the Realm database.
 */
public class MessageRealm extends RealmObject {

    /** Message ID */
    @PrimaryKey
    private String id;

    /**
     * Every constructor sets this to false, so a message built from an entity always starts out
     * not deleted.
     */
    private boolean deleted;

    /** Message type */
    private int type;

    /**
     * Set only when the entity's value is non-empty; otherwise it stays null.
     */
    private String systemMessageType;

    /**
     * Built only when systemMessageType is non-empty and the entity's list has at least one item,
     * so it can be null and readers must allow for that.
     */
    private RealmList<StringRealm> systemMessageParams;

    /** Message kind */
    private int kind;

    /** create timestamp */
    private long created;

    /** message author */
    private String origin;

    /** message recipient */
    private String recipient;

    /** message payload */
    private String payload;

    /**
     * The constructors always assign a list, which is empty when the entity carries no media, so a
     * constructed object never holds null here.
     */
    private RealmList<MediaEntityRealm> media;

    /**
     * A null starred value on the entity is stored as false.
     */
    private boolean starred;

    /**
     * Taken from the first element of the entity's geo list; it stays 0.0 when geo is null or
     * empty.
     */
    private double lat;

    /**
     * Taken from the second element of the entity's geo list, under the same check as lat.
     */
    private double lon;

    /**
     * Both venue fields are copied only when the entity's value is non-empty, so an empty string
     * is stored as null.
     */
    private String venueUsername;
    private String venuePhoto;

    /**
     * Filled from the feedName argument, not from the entity.
     */
    private String feedId;

    private int feedType;

    /**
     * Left false by the two-argument constructor; the other constructors take it as a parameter.
     */
    private boolean justSentMessage;

    /**
     * No constructor sets this; it changes only through setNotSent.
     */
    private boolean notSent;

    /**
     * A link to a separate Realm object that no constructor fills; it is attached only through the
     * setter.
     */
    private OgDataObject ogDataObject;

    /**
     * Set only by the constructors that take a uri, and only when that uri is non-empty.
     */
    private String localMessageUri;

    private boolean isMessageUploading;

    /**
     * No constructor sets transferId or loadingIndicator, so both start at 0.
     */
    private int transferId;

    private int loadingIndicator;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads them back.
     */
    public MessageRealm() {/* Need empty constructor */}

    /**
     * Builds a message with no local state: justSentMessage, isMessageUploading and
     * localMessageUri keep their defaults.
     */
    public MessageRealm(MessageEntity message, String feedName) {
        // Without a server id, the key is origin followed by the created timestamp; origin "alice"
        // and created 42 give "alice42".
        if (!TextUtils.isEmpty(message.id))
            this.setId(message.id);
        else
            this.setId(message.origin + String.valueOf(message.created));
        this.setDeleted(false);
        this.setType(message.type);
        if (!TextUtils.isEmpty(message.systemMessageType)) {
            this.setSystemMessageType(message.systemMessageType);
            // An empty list is treated like a null one and leaves systemMessageParams null.
            if (message.systemMessageParams != null && message.systemMessageParams.size() > 0) {
                RealmList<StringRealm> params = new RealmList<>();
                for (String paramId : message.systemMessageParams) {
                    params.add(new StringRealm(paramId));
                }
                this.setSystemMessageParams(params);
            }
        }
        this.setKind(message.kind);
        this.setCreated(message.created);
        this.setOrigin(message.origin);
        this.setPayload(message.payload);
        this.setRecipient(message.recipient);
        // The list is built even when there is no media, so setMedia always receives a non-null
        // value.
        RealmList<MediaEntityRealm> media = new RealmList<>();
        if(message.media != null) {
            for (MediaEntity mediaEntity : message.media) {
                media.add(new MediaEntityRealm(mediaEntity));
            }
        }
        this.setMedia(media);
        this.setStarred(message.starred != null ? message.starred : false);
        // The first geo element becomes lat and the second becomes lon.
        if (message.geo != null && message.geo.size() > 0) {
            this.setLat(message.geo.get(0));
            this.setLon(message.geo.get(1));
        }
        // The feed comes from the caller and not from the entity.
        this.setFeedId(feedName);
        if (!TextUtils.isEmpty(message.venueUsername)) {
            this.setVenueUsername(message.venueUsername);
        }
        if (!TextUtils.isEmpty(message.venueAvatar)) {
            this.setVenuePhoto(message.venueAvatar);
        }
    }

    /**
     * Does the same as the two-argument constructor, then also records whether the message was
     * just sent from this device.
     */
    public MessageRealm(MessageEntity message, String feedName, boolean justSentMessage) {
        if (!TextUtils.isEmpty(message.id))
            this.setId(message.id);
        else
            this.setId(message.origin + String.valueOf(message.created));
        this.setDeleted(false);
        this.setType(message.type);
        if (!TextUtils.isEmpty(message.systemMessageType)) {
            this.setSystemMessageType(message.systemMessageType);
            if (message.systemMessageParams != null && message.systemMessageParams.size() > 0) {
                RealmList<StringRealm> params = new RealmList<>();
                for (String paramId : message.systemMessageParams) {
                    params.add(new StringRealm(paramId));
                }
                this.setSystemMessageParams(params);
            }
        }
        this.setKind(message.kind);
        this.setCreated(message.created);
        this.setOrigin(message.origin);
        this.setPayload(message.payload);
        this.setRecipient(message.recipient);
        RealmList<MediaEntityRealm> media = new RealmList<>();
        if(message.media != null) {
            for (MediaEntity mediaEntity : message.media) {
                media.add(new MediaEntityRealm(mediaEntity));
            }
        }
        this.setMedia(media);
        this.setStarred(message.starred != null ? message.starred : false);
        if (message.geo != null && message.geo.size() > 0) {
            this.setLat(message.geo.get(0));
            this.setLon(message.geo.get(1));
        }
        this.setFeedId(feedName);
        // This is the only step this constructor adds; everything else matches the two-argument
        // form.
        this.setJustSentMessage(justSentMessage);
        if (!TextUtils.isEmpty(message.venueUsername)) {
            this.setVenueUsername(message.venueUsername);
        }
        if (!TextUtils.isEmpty(message.venueAvatar)) {
            this.setVenuePhoto(message.venueAvatar);
        }
    }

    /**
     * Does the same as the three-argument constructor, then also keeps a local URI for the
     * message's content.
     */
    public MessageRealm(MessageEntity message, String feedName, boolean justSentMessage, String uri) {
        if (!TextUtils.isEmpty(message.id))
            this.setId(message.id);
        else
            this.setId(message.origin + String.valueOf(message.created));
        this.setDeleted(false);
        this.setType(message.type);
        if (!TextUtils.isEmpty(message.systemMessageType)) {
            this.setSystemMessageType(message.systemMessageType);
            if (message.systemMessageParams != null && message.systemMessageParams.size() > 0) {
                RealmList<StringRealm> params = new RealmList<>();
                for (String paramId : message.systemMessageParams) {
                    params.add(new StringRealm(paramId));
                }
                this.setSystemMessageParams(params);
            }
        }
        this.setKind(message.kind);
        this.setCreated(message.created);
        this.setOrigin(message.origin);
        this.setPayload(message.payload);
        this.setRecipient(message.recipient);
        RealmList<MediaEntityRealm> media = new RealmList<>();
        if(message.media != null) {
            for (MediaEntity mediaEntity : message.media) {
                media.add(new MediaEntityRealm(mediaEntity));
            }
        }
        this.setMedia(media);
        this.setStarred(message.starred != null ? message.starred : false);
        if (message.geo != null && message.geo.size() > 0) {
            this.setLat(message.geo.get(0));
            this.setLon(message.geo.get(1));
        }
        this.setFeedId(feedName);
        this.setJustSentMessage(justSentMessage);
        // A null or empty uri leaves localMessageUri null instead of storing "".
        if(!TextUtils.isEmpty(uri)) {
            this.setLocalMessageUri(uri);
        }
        if (!TextUtils.isEmpty(message.venueUsername)) {
            this.setVenueUsername(message.venueUsername);
        }
        if (!TextUtils.isEmpty(message.venueAvatar)) {
            this.setVenuePhoto(message.venueAvatar);
        }
    }

    /**
     * Does the same as the four-argument constructor, then also sets the uploading flag.
     */
    public MessageRealm(MessageEntity message, String feedName, boolean justSentMessage, boolean isMessageUploading, String uri) {
        if (!TextUtils.isEmpty(message.id))
            this.setId(message.id);
        else
            this.setId(message.origin + String.valueOf(message.created));
        this.setDeleted(false);
        this.setType(message.type);
        if (!TextUtils.isEmpty(message.systemMessageType)) {
            this.setSystemMessageType(message.systemMessageType);
            if (message.systemMessageParams != null && message.systemMessageParams.size() > 0) {
                RealmList<StringRealm> params = new RealmList<>();
                for (String paramId : message.systemMessageParams) {
                    params.add(new StringRealm(paramId));
                }
                this.setSystemMessageParams(params);
            }
        }
        this.setKind(message.kind);
        this.setCreated(message.created);
        this.setOrigin(message.origin);
        this.setPayload(message.payload);
        this.setRecipient(message.recipient);
        RealmList<MediaEntityRealm> media = new RealmList<>();
        if(message.media != null) {
            for (MediaEntity mediaEntity : message.media) {
                media.add(new MediaEntityRealm(mediaEntity));
            }
        }
        this.setMedia(media);
        this.setStarred(message.starred != null ? message.starred : false);
        if (message.geo != null && message.geo.size() > 0) {
            this.setLat(message.geo.get(0));
            this.setLon(message.geo.get(1));
        }
        this.setFeedId(feedName);
        this.setJustSentMessage(justSentMessage);
        // This flag and the uri are the only differences from the four-argument form.
        this.setIsMessageUploading(isMessageUploading);
        if(!TextUtils.isEmpty(uri)) {
            this.setLocalMessageUri(uri);
        }
        if (!TextUtils.isEmpty(message.venueUsername)) {
            this.setVenueUsername(message.venueUsername);
        }
        if (!TextUtils.isEmpty(message.venueAvatar)) {
            this.setVenuePhoto(message.venueAvatar);
        }
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getId() {
        // Returns null instead of reading the field when the object is no longer valid, for
        // example after it was removed from Realm.
        return isValid() ? id : null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getSystemMessageType() {
        return systemMessageType;
    }

    public void setSystemMessageType(String systemMessageType) {
        this.systemMessageType = systemMessageType;
    }

    public RealmList<StringRealm> getSystemMessageParams() {
        return systemMessageParams;
    }

    public void setSystemMessageParams(RealmList<StringRealm> systemMessageParams) {
        this.systemMessageParams = systemMessageParams;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public RealmList<MediaEntityRealm> getMedia() {
        return media;
    }

    public void setMedia(RealmList<MediaEntityRealm> media) {
        this.media = media;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isJustSentMessage() {
        return justSentMessage;
    }

    public void setJustSentMessage(boolean justSentMessage) {
        this.justSentMessage = justSentMessage;
    }

    public boolean isNotSent() {
        // Reports false, meaning sent, when the object is no longer valid.
        return isValid() ? notSent : false;
    }

    public void setNotSent(boolean notSent) {
        this.notSent = notSent;
    }

    public String getLocalMessageUri() {
        return localMessageUri;
    }

    public void setLocalMessageUri(String localMessageUri) {
        this.localMessageUri = localMessageUri;
    }

    public boolean isMessageUploading() {
        return isMessageUploading;
    }

    public void setIsMessageUploading(boolean isMessageUploading) {
        this.isMessageUploading = isMessageUploading;
    }

    public String getVenueUsername() {
        return venueUsername;
    }

    public void setVenueUsername(String venueUsername) {
        this.venueUsername = venueUsername;
    }

    public void setVenuePhoto(String venuePhoto) {
        this.venuePhoto = venuePhoto;
    }

    public OgDataObject getOgDataObject() {
        return ogDataObject;
    }

    public void setOgDataObject(OgDataObject ogDataObject) {
        this.ogDataObject = ogDataObject;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public String getPayloadText() {
        // Returns "" unless the object is both managed and valid. So a message that was built but
        // never saved gives "" even when its payload holds text, while getPayload returns that
        // text.
        return isValid() && isManaged() ? getPayload() : "";
    }

    public int getLoadingIndicator() {
        return loadingIndicator;
    }

    public void setLoadingIndicator(int loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public String toString() {
        // Leaves out deleted, feedType, ogDataObject, transferId and loadingIndicator.
        return "MessageRealm{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", systemMessageType='" + systemMessageType + '\'' +
                ", systemMessageParams=" + systemMessageParams +
                ", kind=" + kind +
                ", created=" + created +
                ", origin='" + origin + '\'' +
                ", recipient='" + recipient + '\'' +
                ", payload='" + payload + '\'' +
                ", media=" + media +
                ", starred=" + starred +
                ", lat=" + lat +
                ", lon=" + lon +
                ", venueUsername='" + venueUsername + '\'' +
                ", venuePhoto='" + venuePhoto + '\'' +
                ", feedId='" + feedId + '\'' +
                ", justSentMessage=" + justSentMessage +
                ", notSent=" + notSent +
                ", localMessageUri='" + localMessageUri + '\'' +
                ", isMessageUploading=" + isMessageUploading +
                '}';
    }
}
