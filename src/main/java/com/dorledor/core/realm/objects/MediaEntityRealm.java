/*
 * Stores one message attachment in Realm. The MediaEntity constructor copies the server fields:
 * type, link, thumbnail, width, height, size and duration. localUri and the audio graph fields
 * start empty and are filled later through their setters.
 */
package com.dorledor.core.realm.objects;

import io.realm.RealmList;
import io.realm.RealmObject;

import ua.my.im.android.myua.objects.roster.MediaEntity;

/**
 * Attachment of a message. graphData holds the audio graph samples and graphDataRealSize how many were
 * computed; localUri is the file on the device.
 */
public class MediaEntityRealm extends RealmObject {

    private int type;
    private String localUri;
    private String link;
    private String thumbnail;
    private int width;
    private int height;
    private int size;
    private int duration;
    private RealmList<AudioMessageGraphDataRealm> graphData;
    private int graphDataRealSize;

    /**
     * Realm needs this no-argument constructor to build objects when it loads them.
     */
    public MediaEntityRealm() {
    }

    /**
     * After this constructor localUri and graphData are null and graphDataRealSize is 0.
     */
    public MediaEntityRealm(MediaEntity mediaEntity) {
        this.type = mediaEntity.type;
        this.link = mediaEntity.link;
        this.thumbnail = mediaEntity.thumbnail;
        this.width = mediaEntity.width;
        this.height = mediaEntity.height;
        this.size = mediaEntity.size;
        this.duration = mediaEntity.duration;
    }

    public int getType() {
        return type;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public String getLink() {
        return link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }

    public RealmList<AudioMessageGraphDataRealm> getGraphData() {
        return graphData;
    }

    /**
     * Replaces the whole list reference rather than adding to the existing one.
     */
    public void setGraphData(RealmList<AudioMessageGraphDataRealm> graphData) {
        this.graphData = graphData;
    }

    public int getGraphDataRealSize() {
        return graphDataRealSize;
    }

    /**
     * Not derived from graphData, so setting the list does not update this count, nor the other
     * way round.
     */
    public void setGraphDataRealSize(int graphDataRealSize) {
        this.graphDataRealSize = graphDataRealSize;
    }
}
