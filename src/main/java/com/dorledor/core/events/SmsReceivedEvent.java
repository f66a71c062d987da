package com.dorledor.core.events;

public class SmsReceivedEvent {
    private String code;

    public SmsReceivedEvent() {
    }

    public SmsReceivedEvent(String code) {
        this.code = code;
    }

    /**
     * Returns the received code, or null if the event was created without one.
     */
    public String getCode() {
        return code;
    }
}
