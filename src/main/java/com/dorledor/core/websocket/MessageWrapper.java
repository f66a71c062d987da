/*
 * Bundles a roster, a reference number and a callback into one object, which CoreWSMessenger sends
 * as a message payload. Builder fills the fields.
 */
package com.dorledor.core.websocket;

import com.dorledor.core.api.RadiusRosterCallback;

import ua.my.im.android.myua.objects.RosterObject;

public class MessageWrapper {
    private RosterObject roster;
    /**
     * Boxed, so it stays null when unset.
     */
    private Integer ref;
    private RadiusRosterCallback<RosterObject> callback;

    public static MessageWrapper.Builder builder() {
        return new MessageWrapper.Builder();
    }

    public RosterObject getRoster() {
        return roster;
    }

    public Integer getRef() {
        return ref;
    }

    public RadiusRosterCallback<RosterObject> getCallback() {
        return callback;
    }

    /**
     * Writes straight into one instance, and wrap returns that same instance, so builder calls
     * made after wrap still change it. Fields never set stay null.
     */
    public static class Builder {
        MessageWrapper messageWrapper = new MessageWrapper();

        public Builder roster(RosterObject roster) {
            messageWrapper.roster = roster;
            return this;
        }

        public Builder ref(Integer ref) {
            messageWrapper.ref = ref;
            return this;
        }

        public Builder callback(RadiusRosterCallback<RosterObject> callback) {
            messageWrapper.callback = callback;
            return this;
        }

        public MessageWrapper wrap() {
            return messageWrapper;
        }
    }
}
