/*
 * Event that carries one immutable room id, given when it is built.
 */
package com.dorledor.core.events;

public class RoomChangedEvent {
    public final String roomId;

    public RoomChangedEvent(String roomId) {
        this.roomId = roomId;
    }
}
