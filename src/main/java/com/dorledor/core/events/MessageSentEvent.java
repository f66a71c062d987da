/*
 * Event holding an image count, 1 by default, and a flag for whether that count was sent.
 */
package com.dorledor.core.events;

public class MessageSentEvent {
    public boolean isNumOfImagesSent = false;
    public int numOfImages = 1;

    public MessageSentEvent() {
    }

    public MessageSentEvent(boolean isNumOfImagesSent, int numOfImages) {
        this.isNumOfImagesSent = isNumOfImagesSent;
        this.numOfImages = numOfImages;
    }
}
