package com.dorledor.asn;

import android.location.Location;

import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.messaging.ProfileRealmModel;

import java.util.ArrayList;
import java.util.UUID;

import ua.my.im.android.myua.objects.roster.MediaEntity;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;

/**
 * Builds an outgoing user message (type 1) of the given kind for a feed. It gets a local id until
 * the server answers with its own, the sender's id for that feed type as origin, and the feed as
 * recipient.
 */
public class MessageBuilder {

    public static Message build(int kind, int feedType, String feedId, String text, Location location, String mediaUrl) {
        return build(kind, feedType, feedId, text, location, mediaUrl, null, 0);
    }

    /**
     * localPath is the file the message is made from; it stays on the device, with the preview.
     */
    public static Message build(int kind, int feedType, String feedId, String text, Location location, String mediaUrl,
                                String localPath) {
        return build(kind, feedType, feedId, text, location, mediaUrl, localPath, 0);
    }

    public static Message build(int kind, int feedType, String feedId, String text, Location location, String mediaUrl,
                                String localPath, int duration) {
        MessageEntity entity = new MessageEntity();
        entity.id = UUID.randomUUID().toString();
        entity.type = 1;
        entity.kind = kind;
        entity.created = System.currentTimeMillis();
        entity.origin = ProfileRealm.getUserIdByProfileType(ProfileRealmModel.getProfileTypeByFeedType(feedType));
        entity.recipient = feedId;
        entity.payload = text;
        entity.media = new ArrayList<>();
        if (location != null) {
            entity.geo = new ArrayList<>();
            entity.geo.add(location.getLatitude());
            entity.geo.add(location.getLongitude());
        }
        if (mediaUrl != null) {
            MediaEntity media = new MediaEntity();
            media.link = mediaUrl;
            media.duration = duration;
            entity.media.add(media);
        }

        Message message = new Message();
        message.feedType = feedType;
        message.feedId = feedId;
        message.message = entity;
        return message;
    }
}
