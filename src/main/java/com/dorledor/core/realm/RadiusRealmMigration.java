/*
 * Migrates the shared Realm schema by checking what the opened file already contains, instead of
 * stepping through version numbers: missing classes are created, missing fields added, obsolete
 * message fields removed, and new lowercase search columns backfilled. Because each change is
 * guarded by a presence test, the same migrate call can run against a file from any earlier
 * version and applies only the missing pieces. The configurations in MyUaRealmHelper and
 * RadiusRealm pass SCHEMA_VERSION, so raising it is what triggers this method when a file is
 * opened.
 */
package com.dorledor.core.realm;

import android.text.TextUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Set;

public class RadiusRealmMigration implements RealmMigration {

    /**
     * Target schema version passed to the configuration builders; a file stored with a lower
     * version runs migrate when it is opened.
     */
    public static int SCHEMA_VERSION = 14;

    /**
     * oldVersion and newVersion are not consulted; every step below decides from the live schema
     * alone.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // schema.get returns null for a class not present in this file, and the create steps below
        // rely on that.
        RealmSchema schema = realm.getSchema();

        RealmObjectSchema chatUpdateRealm = schema.get("ChatUpdateRealm");
        RealmObjectSchema mediaEntityRealm = schema.get("MediaEntityRealm");
        RealmObjectSchema contactEntityRealm = schema.get("ContactEntityRealm");
        RealmObjectSchema profileEntityRealm = schema.get("ProfileRealm");
        RealmObjectSchema venueRealm = schema.get("VenueRealm");
        RealmObjectSchema messageRealm = schema.get("MessageRealm");
        RealmObjectSchema draftMessageRealm = schema.get("DraftMessageRealm");
        RealmObjectSchema roomRealm = schema.get("RoomRealm");
        RealmObjectSchema audioGraphDataSchema = schema.get("AudioMessageGraphDataRealm");
        RealmObjectSchema departmentEntitySchema = schema.get("DepartmentEntityRealm");


        // Created before graphData is added, because addRealmListField needs the target class's
        // schema to exist.
        if (audioGraphDataSchema == null) {
            schema.create("AudioMessageGraphDataRealm")
                    .addField("value", float.class);
        }

        // The field-name set is read once; that is enough because each name below is tested and
        // added only once.
        Set<String> fieldNames = mediaEntityRealm.getFieldNames();

        if (!fieldNames.contains("graphData")) {
            mediaEntityRealm.addRealmListField("graphData", schema.get("AudioMessageGraphDataRealm"));
        }
        if (!fieldNames.contains("graphDataRealSize")) {
            mediaEntityRealm.addField("graphDataRealSize", int.class);
        }
        if (!fieldNames.contains("thumbnail")) {
            mediaEntityRealm.addField("thumbnail", String.class);
        }
        if (!fieldNames.contains("width")) {
            mediaEntityRealm.addField("width", int.class);
        }
        if (!fieldNames.contains("height")) {
            mediaEntityRealm.addField("height", int.class);
        }
        if (!fieldNames.contains("size")) {
            mediaEntityRealm.addField("size", int.class);
        }
        if (!fieldNames.contains("localUri")) {
            mediaEntityRealm.addField("localUri", String.class);
        }


        if(!chatUpdateRealm.getFieldNames().contains("name")){
            chatUpdateRealm.addField("name", String.class);
        }

        if(!chatUpdateRealm.getFieldNames().contains("pendingRemoval")){
            chatUpdateRealm.addField("pendingRemoval", boolean.class);
        }

        if(!chatUpdateRealm.getFieldNames().contains("thumbnail")){
            chatUpdateRealm.addField("thumbnail", String.class);
        }

        if(!chatUpdateRealm.getFieldNames().contains("contact")){
            // Links to ContactEntityRealm by name, so that class must already exist in the schema
            // when this runs.
            chatUpdateRealm.addRealmObjectField("contact", schema.get("ContactEntityRealm"));
        }

        // When timestamp is missing both fields are added together, so the next check then finds
        // localTimestamp and skips; the second check covers files that have timestamp but not
        // localTimestamp.
        if(!venueRealm.getFieldNames().contains("timestamp")){
            venueRealm.addField("timestamp", int.class);
            venueRealm.addField("localTimestamp", int.class);
        }
        if(!venueRealm.getFieldNames().contains("localTimestamp")){
            venueRealm.addField("localTimestamp",int.class);
        }
        if(!venueRealm.getFieldNames().contains("hasNew")){
            venueRealm.addField("hasNew", boolean.class);
        }
        if(!venueRealm.getFieldNames().contains("newMessageWas")){
            venueRealm.addField("newMessageWas", long.class);
        }

        if(!messageRealm.getFieldNames().contains("loadingIndicator")){
            messageRealm.addField("loadingIndicator", int.class);
        }

        if(!messageRealm.getFieldNames().contains("deleted")){
            messageRealm.addField("deleted", boolean.class);
        }

        if(!messageRealm.getFieldNames().contains("feedType")){
            messageRealm.addField("feedType", int.class);
        }
        // seen and delivered are dropped from message rows, together with whatever values they
        // held.
        if(messageRealm.getFieldNames().contains("seen")){
            messageRealm.removeField("seen");
        }
        if(messageRealm.getFieldNames().contains("delivered")){
            messageRealm.removeField("delivered");
        }
        if(!contactEntityRealm.getFieldNames().contains("registerd")){
            contactEntityRealm.addField("registerd", boolean.class);
        }

        if(!contactEntityRealm.getFieldNames().contains("departmentId")){
            contactEntityRealm.addField("departmentId", String.class);
        }
        if(!contactEntityRealm.getFieldNames().contains("fullQualPhoneNumber")){
            // The list element type is the StringRealm class, looked up by name.
            contactEntityRealm.addRealmListField("fullQualPhoneNumber", schema.get("StringRealm"));
        }
        // Allows message rows with a null id.
        if(!messageRealm.isNullable("id")){
            messageRealm.setNullable("id",true);
        }
        // profileType is the primary key, so the table holds at most one profile per profileType
        // value.
        if (null == profileEntityRealm) {
            schema.create("ProfileRealm")
                    .addField("profileType", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("id", String.class)
                    .addField("name", String.class)
                    .addField("photo", String.class)
                    .addField("thumbnail", String.class)
                    .addField("phone", String.class)
                    .addField("skype", String.class)
                    .addField("facebookId", String.class)
                    .addField("vkontakteId", String.class)
                    .addField("active", Boolean.class)
                    .addField("email", String.class);
        }

        if(departmentEntitySchema == null){
            schema.create("DepartmentEntityRealm")
                    .addField("id",String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name",String.class);

        }

        // Fetched again because profileEntityRealm is still null when ProfileRealm was created
        // just above.
        profileEntityRealm = schema.get("ProfileRealm");

        if(!profileEntityRealm.getFieldNames().contains("departmentId")){
            profileEntityRealm.addField("departmentId", String.class);
        }

        // feedId as primary key allows one draft per feed.
        if (null == draftMessageRealm) {
            schema.create("DraftMessageRealm")
                    .addField("feedId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("origin", String.class)
                    .addField("payload", String.class);
        }




        // transform backfills every existing room: a topic of "Team Chat" becomes topicSearch
        // "team chat", while a null topic leaves topicSearch null; toLowerCase uses the device's
        // default locale.
        if (!roomRealm.getFieldNames().contains("topicSearch")) {
            roomRealm.addField("topicSearch", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String topic = obj.getString("topic");
                            if (topic != null) {
                                obj.set("topicSearch", topic.toLowerCase());
                            }
                        }
                    });
        }

        // Same backfill for chat names into nameSearch when the column is new.
        if (!chatUpdateRealm.getFieldNames().contains("nameSearch")) {
            chatUpdateRealm.addField("nameSearch", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String name = obj.getString("name");
                            if (name != null) {
                                obj.set("nameSearch", name.toLowerCase());
                            }
                        }
                    });
        } else {
            // fill in search names that are still missing
            chatUpdateRealm.transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    String name = obj.getString("name");
                    String nameSearch = obj.getString("nameSearch");
                    if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(nameSearch)) {
                        obj.set("nameSearch", name.toLowerCase());
                    }
                }
            });
        }
    }
}
