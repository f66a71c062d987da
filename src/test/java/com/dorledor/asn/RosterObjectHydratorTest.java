/*
 * Exercises RosterObjectHydrator in both directions. A fully filled Message goes through
 * generateBytesToSendFromObject and comes back through generateClassFromByteArray. Input that is
 * not a term, or has no known tag, must come back as null. The round trip covers nested records (a
 * MessageEntity holding a list of MediaEntity), a long timestamp, non-ASCII text, a boolean, a
 * list of doubles and a list of strings.
 */
package com.dorledor.asn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ericsson.otp.erlang.OtpErlangAtom;
import com.ericsson.otp.erlang.OtpErlangObject;
import com.ericsson.otp.erlang.OtpErlangTuple;
import com.ericsson.otp.erlang.OtpOutputStream;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import ua.my.im.android.myua.objects.roster.MediaEntity;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;

public class RosterObjectHydratorTest {

    @Test
    public void messageWithMediaAndGeoSurvivesTheRoundTrip() {
        MediaEntity media = new MediaEntity();
        media.type = 1;
        media.link = "http://127.0.0.1/media-uploads/a.jpg";
        media.thumbnail = "http://127.0.0.1/media-uploads/a_t.jpg";
        media.width = 640;
        media.height = 480;
        media.size = 12345;
        MessageEntity entity = new MessageEntity();
        entity.id = "m1";
        entity.type = 1;
        entity.kind = 2;
        entity.created = 1700000000123L;
        entity.origin = "u1";
        entity.recipient = "u2";
        entity.payload = "привіт";
        entity.media = new ArrayList<>(Arrays.asList(media));
        entity.starred = true;
        entity.geo = new ArrayList<>(Arrays.asList(50.45, 30.52));
        entity.systemMessageParams = new ArrayList<>(Arrays.asList("a", "b"));
        Message message = new Message();
        message.ref = 42;
        message.feedType = 1;
        message.feedId = "u2";
        message.message = entity;

        Message back = (Message) RosterObjectHydrator.generateClassFromByteArray(
                RosterObjectHydrator.generateBytesToSendFromObject(message));

        assertEquals("Message", back.objectType);
        assertEquals(42, back.ref);
        assertEquals(1, back.feedType);
        assertEquals("u2", back.feedId);
        MessageEntity e = back.message;
        // Fields the sender never set, such as systemMessageType here and the media's name below,
        // come back null rather than empty.
        assertEquals(Arrays.asList(entity.id, entity.origin, entity.recipient, entity.payload, null),
                Arrays.asList(e.id, e.origin, e.recipient, e.payload, e.systemMessageType));
        assertEquals(Arrays.asList(1, 2, true), Arrays.asList(e.type, e.kind, e.starred));
        assertEquals(entity.created, e.created);
        assertEquals(entity.geo, e.geo);
        assertEquals(entity.systemMessageParams, e.systemMessageParams);
        assertEquals(1, e.media.size());
        MediaEntity m = e.media.get(0);
        assertEquals(Arrays.asList(media.link, media.thumbnail, null), Arrays.asList(m.link, m.thumbnail, m.name));
        // duration was never set and comes back 0, the default for an int.
        assertEquals(Arrays.asList(1, 640, 480, 0, 12345), Arrays.asList(m.type, m.width, m.height, m.duration, m.size));
    }

    @Test
    public void bytesThatAreNotATermAnEmptyTupleAndAnUnknownRecordGiveNull() {
        // Three bytes without the leading version byte 131 do not form an external-format term.
        assertNull(RosterObjectHydrator.generateClassFromByteArray(new byte[]{1, 2, 3}));
        OtpOutputStream out = new OtpOutputStream();
        // 131 is the external term format version byte. encode writes only the term, so the test
        // writes this byte by hand.
        out.write(131);
        new OtpErlangTuple(new OtpErlangObject[0]).encode(out);
        // An empty tuple has no element 0 and therefore no tag.
        assertNull(RosterObjectHydrator.generateClassFromByteArray(out.toByteArray()));
        OtpOutputStream unknown = new OtpOutputStream();
        unknown.write(131);
        // This tuple's tag matches no record class.
        new OtpErlangTuple(new OtpErlangObject[]{new OtpErlangAtom("NoSuchRecord")}).encode(unknown);
        assertNull(RosterObjectHydrator.generateClassFromByteArray(unknown.toByteArray()));
    }
}
