/*
 * Callback reporting, as one boolean, whether a notification was received.
 */
package com.dorledor.core.helpers;

public interface GetNotificationCallback {

    void received(boolean received);

}
