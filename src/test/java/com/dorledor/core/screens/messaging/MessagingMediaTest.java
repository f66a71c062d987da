/*
 * Checks that media Ann sends from the chat screen reaches Bob: a camera photo, gallery photos, a
 * picked file, a location and a recorded voice message. It also checks that the emoji bar appends
 * to the input box. Each sending test opens the chat through openWithMedia, drives the screen or
 * its view models, and feeds the activity the result a device would return. bobGets then checks
 * what Bob finally received. Uploads run in started services, which bobGets keeps running until
 * Bob's message arrives.
 */
package com.dorledor.core.screens.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import support.MediaDevice;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.MessageReceived;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.karumi.dexter") // its classes come without stack map frames
public class MessagingMediaTest extends MessagingTestBase {

    /** What Bob gets once the upload and the send are done; its first media link is served. */
    private MessageEntity bobGets(int kind) throws Exception {
        // Each poll runs the services started since the last poll, so uploads and the send go on
        // while the test waits.
        MediaDevice.waitFor(() -> {
            MediaDevice.runStartedServices();
            return bob.last(MessageReceived.class) != null;
        });
        MessageEntity m = bob.last(MessageReceived.class).message;
        assertEquals(kind, m.kind);
        // For any kind but 5, the first media link must serve a non-empty body; kind 5, which the
        // location test uses, is not fetched.
        if (kind != 5) {
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(m.media.get(0).link).build()).execute()) {
                assertTrue(r.body().bytes().length > 0);
            }
        }
        return m;
    }

    private NewMessagingActivityMvvm openWithMedia() {
        // MediaDevice is installed and the permissions granted before the screen opens, so the
        // screen finds them already in place.
        MediaDevice.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return open(bob.user.id, "Bob", 1);
    }

    @Test
    public void photoFromTheCameraIsUploadedAndSent() throws Exception {
        NewMessagingActivityMvvm activity = openWithMedia();
        // The popup view model is taken from the activity by field name; its camera handler starts
        // the camera for a result.
        SendMediaPopupViewModel popup = ReflectionHelpers.getField(activity, "sendMediaPopupViewModel");
        popup.onCameraClick(screen.container.additionalBar.actionFile);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = MediaDevice.image("Camera", "shot.jpg", 64, 48, Color.RED, Color.BLUE);
        // Writes the picture to the path the popup stored, replacing whatever is there; the result
        // intent below carries no data, so the photo exists only at this path.
        Files.copy(photo.toPath(), new File((String) ReflectionHelpers.getField(popup, "mCurrentPhotoPath")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // One photo gives one media entry of kind 2.
        assertEquals(1, bobGets(2).media.size());
    }

    @Test
    public void photosFromTheGalleryAreUploadedAndSent() throws Exception {
        NewMessagingActivityMvvm activity = openWithMedia();
        ArrayList<String> set = new ArrayList<>();
        set.add(MediaDevice.image("Pictures", "a.jpg", 64, 48, Color.RED, Color.BLUE).getPath());
        set.add(MediaDevice.image("Pictures", "b.png", 64, 48, Color.GREEN, Color.BLUE).getPath());
        SendMediaPopupViewModel popup = ReflectionHelpers.getField(activity, "sendMediaPopupViewModel");
        // The two picked paths go both into the click and into the set extra of the gallery
        // result, and each becomes one media entry.
        popup.onImageItemClick(screen.container.additionalBar.actionFile, set, null);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("set", set));
        assertEquals(2, bobGets(2).media.size());
    }

    @Test
    public void fileFromThePickerIsUploadedAndSent() throws Exception {
        NewMessagingActivityMvvm activity = openWithMedia();
        screen.container.additionalBar.actionFile.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The file lies in the app's own files folder, and the picker result hands it over as a
        // file URI.
        File file = new File(activity.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("some notes".getBytes());
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A file message of kind 6 carries the file name as its payload.
        assertEquals("notes.txt", bobGets(6).payload);
    }

    @Test
    public void locationIsSent() throws Exception {
        // The location is set before the screen opens; the first geo value of the sent message
        // must be 50.45.
        MediaDevice.locate();
        openWithMedia();
        screen.container.additionalBar.actionLocation.performClick();
        assertEquals(50.45, bobGets(5).geo.get(0), 1e-6);
    }

    @Test
    public void voiceMessageIsRecordedUploadedAndSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openWithMedia();
        View mic = screen.container.buttonVoiceMessage;
        // Pressing the mic starts recording, which the view model's flag shows.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        VoiceMessageBoxViewModel voice = ReflectionHelpers.getField(controller.get(), "voiceMessageBoxViewModel");
        assertTrue(voice.voiceRecordStarted.get());
        // the recorder writes its file as a device's does
        try (InputStream in = getClass().getResourceAsStream("/com/dorledor/core/soundfile/voice_sine.m4a")) {
            // Copies the clip over the path the recorder was given, so the upload carries real
            // audio.
            Files.copy(in, new File((String) ReflectionHelpers.getField(voice, "audioMessagePath")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Thread.sleep(2500); // held past the 2.2 s minimum, timed by the wall clock
        // The release comes after the 2.5 s sleep, so the duration sent to Bob must be over 2200
        // ms.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(bobGets(4).media.get(0).duration > 2200);
    }

    @Test
    public void emojiBarAppendsToTheBox() {
        open(bob.user.id, "Bob", 1);
        // The box starts with "hi ", so once an emoji is appended the text matches "hi " followed
        // by at least one character.
        screen.container.editTextSendMessage.getEditText().setText("hi ");
        screen.container.btnShowStickers.performClick();
        RecyclerView bar = screen.container.messageEmojiLayout.emojiRecycler;
        // The emoji list fills after the stickers button is tapped, so the test polls its adapter
        // until it has items.
        MediaDevice.waitFor(() -> bar.getAdapter() != null && bar.getAdapter().getItemCount() > 0);
        // Taps the first emoji.
        MediaDevice.click(bar, 0, 0);
        assertTrue(screen.container.editTextSendMessage.getEditText().getText().toString().matches("hi .+"));
    }
}
