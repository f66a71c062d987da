/*
 * Checks both forms of MessageBuilder.build against two stored profiles, "me" written with type 1
 * and "me-public" with type 2. The asserts show that the second argument chooses the origin: 1 and
 * 2 give "me", and 4 gives "me-public". They also show how location, media link and voice path
 * shape the built message.
 */
package com.dorledor.asn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.dorledor.core.screens.login.UserProfileRealmModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.UserEntity;

@RunWith(RobolectricTestRunner.class)
public class MessageBuilderTest {

    @Test
    public void eachFormBuildsTheMessageItsCallerImplies() {
        // The profile type is what build later uses to choose the origin.
        profile("me", 1);
        profile("me-public", 2);
        Location location = new Location("gps");
        location.setLatitude(50.45);
        location.setLongitude(30.52);

        // The six-argument form. The first argument comes back as kind and the second as feedType.
        // The location becomes geo as [latitude, longitude], and a null link leaves media empty.
        Message text = MessageBuilder.build(1, 1, "u2", "hi", location, null);
        MessageEntity e = text.message;
        assertEquals(Arrays.asList(1, "u2", 1, 1), Arrays.asList(text.feedType, text.feedId, e.type, e.kind));
        assertEquals(Arrays.asList("me", "u2", "hi"), Arrays.asList(e.origin, e.recipient, e.payload));
        assertEquals(Arrays.asList(50.45, 30.52), e.geo);
        assertTrue(e.media.isEmpty());
        assertTrue(e.created > 0 && !e.id.isEmpty());

        Message sticker = MessageBuilder.build(7, 4, "p1", null, null, "http://127.0.0.1/s.png");
        assertEquals("me-public", sticker.message.origin);
        assertNull(sticker.message.geo);
        assertEquals("http://127.0.0.1/s.png", sticker.message.media.get(0).link);
        // Two builds yield different ids.
        assertNotEquals(text.message.id, sticker.message.id);

        // The eight-argument voice form. The file path does not go into media, and the first
        // argument 4 comes back as kind.
        Message voice = MessageBuilder.build(4, 2, "room", "3", null, null, "/files/a.m4a", 3);
        assertEquals(Arrays.asList(4, "room", "me"), Arrays.asList(voice.message.kind, voice.message.recipient, voice.message.origin));
        assertTrue(voice.message.media.isEmpty());
    }

    /**
     * Stores a user with this id under the given profile type, through a model opened on the
     * Robolectric application and stopped afterwards.
     */
    private static void profile(String id, int type) {
        UserEntity user = new UserEntity();
        user.id = id;
        user.name = "Ann";
        UserProfileRealmModel profiles = new UserProfileRealmModel();
        profiles.start(RuntimeEnvironment.getApplication(), null);
        profiles.writeProfileToModel(user, type);
        profiles.isMainUserCreated();
        profiles.stop();
    }
}
