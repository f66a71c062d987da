package com.dorledor.core.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Unsent text of one feed, kept in the draft messages file; one draft per feedId.
 */
public class DraftMessageRealm extends RealmObject {

    @PrimaryKey
    private String feedId;
    private String origin;
    private String payload;

    public DraftMessageRealm() {
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
