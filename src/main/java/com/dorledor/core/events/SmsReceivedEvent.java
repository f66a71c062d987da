package com.dorledor.core.events;

public class SmsReceivedEvent {
    private String code;

    /**
     * No constructor or setter assigns code, so the field keeps its default of null.
     */
    public String getCode() {
        return code;
    }
}
