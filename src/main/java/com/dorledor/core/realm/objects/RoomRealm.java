/*
 * Converts a RoomEntity into a Realm row keyed by the room id. Both converting constructors copy
 * the id, the timestamps and the member and admin lists, with each string wrapped in a
 * StringRealm. They also copy the topic, the picture and the deleted flag. The two-argument form
 * also stores the read-only flag, which otherwise stays false.
 */
package com.dorledor.core.realm.objects;

import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ua.my.im.android.myua.objects.roster.RoomEntity;

public class RoomRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private long created;
    private long updated;
    private RealmList<StringRealm> members;
    private RealmList<StringRealm> admins;
    private String topic;
    private String topicSearch;
    private String picture;
    private Boolean deleted;
    private boolean readOnly;

    /**
     * Members and admins are set only when the source list has entries, so a null or empty list
     * leaves the field null rather than an empty RealmList. Topic and picture are skipped when
     * null or empty, and deleted is skipped when null.
     */
    public RoomRealm(RoomEntity room, boolean isReadOnly){
        setId(room.id);
        setCreated(room.created);
        setUpdated(room.updated);
        if (room.members != null && room.members.size()>0){
            RealmList<StringRealm> members = new RealmList<>();
            for (String member : room.members){
                members.add(new StringRealm(member));
            }
            setMembers(members);
        }
        if (room.admins != null && room.admins.size()>0){
            RealmList<StringRealm> admins = new RealmList<>();
            for (String admin : room.admins){
                admins.add(new StringRealm(admin));
            }
            setAdmins(admins);
        }
        if (!TextUtils.isEmpty(room.topic)){
            setTopic(room.topic);
        }
        if (!TextUtils.isEmpty(room.picture)){
            setPicture(room.picture);
        }
        if (room.deleted != null){
            setDeleted(room.deleted);
        }
        setReadOnly(isReadOnly);
    }

    /**
     * Same copy as above without setting readOnly, which keeps its default of false.
     */
    public RoomRealm(RoomEntity room){
        setId(room.id);
        setCreated(room.created);
        setUpdated(room.updated);
        if (room.members != null && room.members.size()>0){
            RealmList<StringRealm> members = new RealmList<>();
            for (String member : room.members){
                members.add(new StringRealm(member));
            }
            setMembers(members);
        }
        if (room.admins != null && room.admins.size()>0){
            RealmList<StringRealm> admins = new RealmList<>();
            for (String admin : room.admins){
                admins.add(new StringRealm(admin));
            }
            setAdmins(admins);
        }
        if (!TextUtils.isEmpty(room.topic)){
            setTopic(room.topic);
        }
        if (!TextUtils.isEmpty(room.picture)){
            setPicture(room.picture);
        }
        if (room.deleted != null){
            setDeleted(room.deleted);
        }
    }

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows back.
     */
    public RoomRealm(){

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public RealmList<StringRealm> getMembers() {
        return members;
    }

    public void setMembers(RealmList<StringRealm> members) {
        this.members = members;
    }

    public RealmList<StringRealm> getAdmins() {
        return admins;
    }

    public void setAdmins(RealmList<StringRealm> admins) {
        this.admins = admins;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * topic must be non-null, because it is lower-cased at once; the constructors only call this
     * with a non-empty topic.
     */
    public void setTopic(String topic) {
        this.topic = topic;
        // topicSearch mirrors topic in lower case using the default locale, so "Team Chat" gives
        // "team chat". It has no setter of its own, so setting the topic through this method keeps
        // the two in step.
        this.topicSearch = topic.toLowerCase();
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
