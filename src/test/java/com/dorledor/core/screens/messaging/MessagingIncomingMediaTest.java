/*
 * Checks how Ann's chat screen shows media that Bob sends: a voice message gets a waveform and
 * plays, a file downloads and opens through a content URI, a sticker draws its bitmap, and a link
 * in a text gets a web preview. bobSendsMedia puts the bytes on the backend server and sends a
 * message whose media entry points at them. The screen is then opened and searched through the
 * shared helpers of MessagingTestBase. Downloads run in app services, which runStarted starts by
 * hand from the queued start intents, keeping one controller per service type in running.
 */
package com.dorledor.core.screens.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem;
import com.dorledor.core.screens.messaging.synchronization.AudioMessagesDownloadingService;
import com.dorledor.core.screens.messaging.synchronization.DownloadingService;
import com.dorledor.databinding.MultiListAudioMessageBinding;
import com.dorledor.databinding.MultiListFileMessageBinding;
import com.dorledor.databinding.MultiListStickerMessageBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import support.MediaDevice;
import ua.my.im.android.myua.objects.roster.MediaEntity;
import ua.my.im.android.myua.objects.roster.Message;

/** Voice messages, files, stickers and links that Bob sends, as Ann's chat screen shows them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.karumi.dexter")
public class MessagingIncomingMediaTest extends MessagingTestBase {

    /**
     * The application whose queued service starts, permissions and notifications the tests use.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One controller per service type, so repeated starts go to the same created instance, as they
     * do on a device.
     */
    private final Map<Class<? extends Service>, ServiceController<? extends Service>> running = new HashMap<>();

    /** Bob puts the bytes on the stand-in S3 and sends them to Ann as a message of this kind. */
    private void bobSendsMedia(int kind, String payload, String name, byte[] bytes, int duration) throws Exception {
        // The upload URL is also the link in the message, so the app downloads exactly the bytes
        // put here.
        String link = backend.server.url() + "/media-uploads/prod/" + name;
        // A plain PUT with no content type; the assertion stops the test here if the server
        // refuses the upload.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(link)
                .put(okhttp3.RequestBody.create(null, bytes)).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
        // The message from message(1, Ann's id, payload) gets the kind and a single media entry
        // whose size is the byte count, for example 17 for "quarterly figures".
        Message message = message(1, ann.user.id, payload);
        message.message.kind = kind;
        message.message.media = new ArrayList<>();
        MediaEntity media = new MediaEntity();
        media.link = link;
        media.duration = duration;
        media.size = bytes.length;
        message.message.media.add(media);
        bob.call("/im", message);
    }

    /** The laid-out row of the message with this payload. */
    private <T extends ViewDataBinding> T rowOf(String payload) {
        // The id is resolved through row first, so the search below matches by id and not by
        // payload.
        String id = row(payload).getId();
        RecyclerView list = screen.container.listMessages;
        // Measuring and laying out the list at 1080 by 20000 pixels gives every row of a short
        // chat a view holder; findViewHolderForAdapterPosition finds only laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The loop stops only on a match, so the payload must be among the adapter's messages.
        for (int i = 0; ; i++) {
            if (id.equals(adapter().getMessages().get(i).getId())) {
                return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(i).itemView);
            }
        }
    }

    /**
     * Starts, as the system does, the services of this type the app asked for: one instance of the type gets every
     * start, so an IntentService handles them in turn.
     */
    private void runStarted(Class<? extends Service> type) {
        // Drains every queued start intent; intents for other service types are also taken off the
        // queue, but they are not run.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                ServiceController<? extends Service> service = running.get(type);
                if (service == null) {
                    // The first start of a type creates the service with that intent, and later
                    // starts reuse it.
                    service = Robolectric.buildService(type, intent).create();
                    running.put(type, service);
                }
                // Each start reaches onStartCommand with flags 0 and start id 1.
                service.withIntent(intent).startCommand(0, 1);
            }
        }
    }

    /**
     * voice_sine.m4a: 1 s of 440 Hz, 8 kHz mono AAC-LC made with
     * ffmpeg -f lavfi -i "sine=frequency=440:sample_rate=8000:duration=1.0"
     *   -af "volume='if(lt(t,0.5),0.01,1)':eval=frame" -ac 1 -c:a aac -b:a 12k
     *   -map_metadata -1 -fflags +bitexact -flags:a +bitexact voice_sine.m4a
     * ffprobe counts 9 packets; the first half is 40 dB quieter than the second.
     */
    @Test
    public void voiceMessageGetsItsWaveformAndPlays() throws Exception {
        byte[] sound;
        try (InputStream in = getClass().getResourceAsStream("/com/dorledor/core/soundfile/voice_sine.m4a")) {
            sound = in.readAllBytes();
        }
        // Duration 1000 matches the 1 s clip; the payload "1000" is the text that rowOf and row
        // look the message up by.
        bobSendsMedia(4, "1000", "voice.m4a", sound, 1000);
        open(bob.user.id, "Bob", 1);
        // Each poll runs any download service started since the last poll, then reads the row's
        // item again.
        MediaDevice.waitFor(() -> {
            runStarted(AudioMessagesDownloadingService.class);
            AudioViewItem shown = ReflectionHelpers.getField(rowOf("1000"), "mItem"); // the row may be bound anew meanwhile
            // Done once the waveform is set and holds the value 1f.
            return shown.waveformData.get() != null && shown.waveformData.get().contains(1f);
        });
        MultiListAudioMessageBinding row = rowOf("1000");
        AudioViewItem item = ReflectionHelpers.getField(row, "mItem");
        // The shadow player needs media info registered for the item's URI before it can play it:
        // here 1000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, item.uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((View) ReflectionHelpers.getField(row, "playPauseButton")).performClick();
        // Reaches, through the item's service helper, the player service it bound to, so its
        // player and notification can be checked.
        Object adapter = ReflectionHelpers.getField(item, "voiceMessagePlayerServiceHelper");
        VoiceMessagePlayerService player = ReflectionHelpers.getField(adapter, "voiceMessagePlayerService");
        // Waits for the item's state to become 1 before the player and its foreground notification
        // are checked.
        MediaDevice.waitFor(() -> item.state.get() == 1);
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(player, "player")).isPlaying());
        assertNotNull(shadowOf(player).getLastForegroundNotification());
    }

    @Test
    public void fileDownloadsAndOpens() throws Exception {
        // Both storage permissions are granted before the chat opens, because the download writes
        // under external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // on a device the public Download folder lies in the external storage root
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtils.EXTERNAL_FILES_RADIUS_FOLDER).getParent().getParent());
        // Kind 6, with the file name as payload and duration 0.
        bobSendsMedia(6, "report.txt", "report.txt", "quarterly figures".getBytes(), 0);
        open(bob.user.id, "Bob", 1);
        MultiListFileMessageBinding row = rowOf("report.txt");
        // The clickable file view is reached by its generated binding field name.
        View file = ReflectionHelpers.getField(row, "mboundView1");
        file.performClick();
        // The tap only queues DownloadingService; each poll runs it, and the download counts as
        // done once the row's local URI is set.
        MediaDevice.waitFor(() -> {
            runStarted(DownloadingService.class);
            return !TextUtils.isEmpty(row("report.txt").getLocalMessageUri());
        });
        // The saved file holds exactly the uploaded bytes.
        assertEquals("quarterly figures", new String(Files.readAllBytes(Paths.get(row("report.txt").getLocalMessageUri()))));
        final Intent[] opens = {null}; // what the "Download completed" notification opens
        MediaDevice.waitFor(() -> {
            // Scans all posted notifications and keeps the saved intent of the last one whose
            // content intent is an ACTION_VIEW.
            for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
                if (n.contentIntent != null && Intent.ACTION_VIEW.equals(shadowOf(n.contentIntent).getSavedIntent().getAction()))
                    opens[0] = shadowOf(n.contentIntent).getSavedIntent();
            return opens[0] != null;
        });
        // The notification opens the file through a content URI, not a file path.
        assertEquals("content", opens[0].getScheme());
        // Now that the file is local, a second tap starts a viewer activity.
        file.performClick();
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The URI comes from the app's provider authority and carries a read grant, so the viewing
        // app can open it.
        assertEquals("im.hassmessenger.android.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void stickerShows() throws Exception {
        // A sticker needs no upload: it is a kind 7 message with the payload [[smile]] and no
        // media entry.
        Message sticker = message(1, ann.user.id, "[[smile]]");
        sticker.message.kind = 7;
        bob.call("/im", sticker);
        open(bob.user.id, "Bob", 1);
        MultiListStickerMessageBinding row = rowOf("[[smile]]");
        // Waits until image loading has put a bitmap drawable with a bitmap on the sticker view.
        MediaDevice.waitFor(() -> row.ivSticker.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) row.ivSticker.getDrawable()).getBitmap() != null);
        assertEquals(64, ((BitmapDrawable) row.ivSticker.getDrawable()).getBitmap().getWidth()); // the mdpi image
    }

    @Test
    public void linkInATextShowsItsWebPreview() throws Exception {
        MockWebServer site = new MockWebServer();
        // Every request, whatever its path, gets the same HTML page with an Open Graph title tag
        // and description tag.
        site.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html><head>"
                        + "<meta property=\"og:title\" content=\"Harbour news\">"
                        + "<meta property=\"og:description\" content=\"The boats are in\"></head></html>");
            }
        });
        site.start();
        // The link sits inside ordinary text, so the screen itself must find it and fetch the
        // page.
        bobSends(1, ann.user.id, "look " + site.url("/news"));
        open(bob.user.id, "Bob", 1);
        // Both Open Graph values must appear on screen.
        waitShown("Harbour news");
        waitShown("The boats are in");
        site.shutdown();
    }
}
