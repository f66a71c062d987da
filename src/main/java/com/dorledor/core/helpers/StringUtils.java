package com.dorledor.core.helpers;

public final class StringUtils {

    /**
     * Notification id of a feed: the sum of Character.getNumericValue over its characters, as the
     * message notification computes it, so "a1b2" gives 10 + 1 + 11 + 2 = 24.
     */
    public static int getNotificationIdFromFeedId(String feedId) {
        int id = 0;
        for (char c : feedId.toCharArray()) {
            id += Character.getNumericValue(c);
        }
        return id;
    }
}
