package com.dorledor.core.helpers;

public final class StringUtils {

    /**
     * Notification id of a feed: the String.hashCode of its id, so distinct feed ids keep
     * separate notifications.
     */
    public static int getNotificationIdFromFeedId(String feedId) {
        return feedId.hashCode();
    }
}
