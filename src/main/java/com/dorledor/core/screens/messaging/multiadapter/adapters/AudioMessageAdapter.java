/*
 * Serves as the delegate adapter for audio message rows, and also runs voice message playback and
 * audio file downloads for the whole list. On construction it binds to and starts the player
 * service. The service connection then gives the service a reference back to this adapter, so
 * prepare and completion events come back here. Bound items are kept in a list sorted by message
 * creation time, and playingIndex points into that list so onCompletion can start the next item in
 * turn. Player state is reported to the messaging view model over CommunicationBus, which also
 * brings play, pause and close requests in through send. onStop must be called to stop the
 * service, unbind it and unregister the receiver.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.CommunicationBus;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.screens.messaging.MessagingViewModel;
import com.dorledor.core.screens.messaging.VoiceMessagePlayerService;
import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.AudioMessageDownloadCallback;
import com.dorledor.core.screens.messaging.multiadapter.base.AudioMessageDownloadItem;
import com.dorledor.core.screens.messaging.multiadapter.base.AudioMessagesDownloadingServiceHelper;
import com.dorledor.core.screens.messaging.multiadapter.base.AudioViewItemAdapterHelper;
import com.dorledor.core.screens.messaging.multiadapter.base.AudioViewItemHelper;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.base.VoiceMessagePlayerServiceHelper;
import com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem;
import com.dorledor.core.screens.messaging.synchronization.AudioMessagesDownloadingService;
import com.dorledor.databinding.MultiListAudioMessageBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AudioMessageAdapter implements CommunicationBus.ListenToWord,
        AudioMessagesDownloadingServiceHelper,
        AudioViewItemAdapterHelper,
        DelegateAdapter<AudioViewItem>,
        VoiceMessagePlayerServiceHelper {

    /**
     * Each instance registers with the bus, binds and starts the player service on the application
     * context, and registers a download receiver, so each instance needs its own onStop.
     */
    public AudioMessageAdapter() {
        CommunicationBus.create(this);
        Context context = TeamLinkApplication.getTeamLinkApplication();
        if (voiceMessagePlayerServiceIntent == null) {
            voiceMessagePlayerServiceIntent = new Intent(context, VoiceMessagePlayerService.class);
            // BIND_AUTO_CREATE delivers the service later through serviceConnection, so
            // voiceMessagePlayerService is null until onServiceConnected runs; starting the
            // service as well keeps it running apart from the binding until stopService.
            context.bindService(voiceMessagePlayerServiceIntent,
                    serviceConnection,
                    Context.BIND_AUTO_CREATE);
            context.startService(voiceMessagePlayerServiceIntent);
        }

        // Download broadcasts are matched on this action together with the default category.
        IntentFilter intentFilter = new IntentFilter(AudioMessageFileDownloadReceiver.DOWNLOAD_RECEIVER_INTENT_FILTER);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        downloadReceiver = new AudioMessageFileDownloadReceiver();
        context.registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new AudioMessageViewHolder(MultiListAudioMessageBinding.inflate(layoutInflater));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<AudioViewItem> holder, AudioViewItem viewItem) {
        // Each bind attaches this adapter as the item's player helper and download helper, so the
        // item can call play, pause and downloadAudioFile here.
        viewItem.setVoiceMessagePlayerServiceHelper(this);
        viewItem.setAudioMessageDownloadingServiceHelper(this);
        holder.bind(viewItem);
        // contains uses the item's equals, so rebinding an equal item adds no duplicate to the
        // playlist.
        if (!items.contains(viewItem)) {
            // The playing item is captured before the list changes so its new position can be
            // found after sorting.
            AudioViewItem playing = playingIndex >= 0 && playingIndex < items.size() ? items.get(playingIndex) : null;
            items.add(viewItem);
            Iterator<AudioViewItem> i = items.iterator();
            while (i.hasNext()) {
                AudioViewItem item = i.next();
                // Items whose creation time cannot be read because the call throws are removed, so
                // the sort does not run into the same exception.
                try {
                    item.getMessage().getCreated();
                } catch (Exception e) {
                    e.printStackTrace();
                    i.remove();
                }
            }
            // Example: list [30, 10] with the item created at 10 playing at index 1; adding 20 and
            // sorting gives [10, 20, 30], so playingIndex becomes 0.
            Collections.sort(items, new AudioComparator());
            if (playing != null) {
                playingIndex = items.indexOf(playing);
            }
        }
    }

    @Override
    public void onItemDeleted(AudioViewItem viewItem) {
        // The index is read before removal; deleting an item ahead of the playing one shifts it
        // down, e.g. playing at 3 and deleting 1 gives 2, while deleting the playing item or a
        // later one leaves the index as it is.
        int index = items.indexOf(viewItem);
        if (index >= 0 && index < playingIndex) {
            playingIndex--;
        }
        items.remove(viewItem);
    }

    /**
     * Sorts by ascending message creation time, so auto-play advances from older messages to newer
     * ones.
     */
    public class AudioComparator implements Comparator<AudioViewItem> {
        @Override
        public int compare(AudioViewItem o1, AudioViewItem o2) {
            Long long1 = o1.getMessage().getCreated();
            Long long2 = o2.getMessage().getCreated();
            return long1.compareTo(long2);
        }
    }

    /**
     * Playlist of audio items seen by onBindViewHolder, in creation-time order.
     */
    private ArrayList<AudioViewItem> items = new ArrayList<>();

    /**
     * Last clip passed to play, compared against the next request.
     */
    private Uri uri;

    /*
     *  Voice message items auto player mechanism
     */

    private AudioViewItemHelper callback;

    /**
     * Set by play and cleared by onClose; onCompletion reads it to choose between advancing to the
     * next item and closing.
     */
    private boolean autoplay;

    /**
     * Position of the current clip in items; it starts at 0 as the int default.
     */
    private int playingIndex;

    @Override
    public void play(Uri uri, String title, AudioViewItemHelper helper, AudioViewItem playingAudioViewItem) {
        // A different clip closes the old one first, so the old clip's completion path runs with
        // autoplay false and only announces close instead of starting the next item.
        if (this.uri != null) {
            if (!this.uri.equals(uri)) {
                onClose();
            }
        }
        this.uri = uri;
        autoplay = true;
        if (callback != null) {
            callback.stop();
        }
        voiceMessagePlayerService.play(uri, title, true);

        // set initial playing framework
        this.callback = helper;
        this.autoplay = true;

        // indexOf gives -1 for an item not in the list; onCompletion then increments to 0 and
        // continues with the first item.
        this.playingIndex = items.indexOf(playingAudioViewItem);
    }

    @Override
    public void pause() {
        voiceMessagePlayerService.pause();
        if (callback != null) {
            callback.pause();
        }

        // The pause is announced to the view model after the service and the item view have
        // paused.
        CommunicationBus.sendMessage(MessagingViewModel.class.getCanonicalName(), "ON_PAUSE_CLICK", "on pause");
    }

    @Override
    public void onClose() {
        // Clearing autoplay before onCompletion makes the completion path announce close instead
        // of advancing.
        autoplay = false;
        onCompletion();
    }

    /**
     * Reached through the helper the service receives in onServiceConnected; title and play flag
     * go out in one bundle, so the view model gets both in a single message.
     */
    @Override
    public void onPrepared(String title) {
        if (callback != null) {
            callback.onPrepared();
            callback.play();
        }
        Bundle bundle = new Bundle();
        bundle.putString("ON_PLAY_CLICK", "on play");
        bundle.putString("SET_TEXT", title);
        CommunicationBus.sendMessage(MessagingViewModel.class.getCanonicalName(), bundle);
    }

    @Override
    public void onCompletion() {
        voiceMessagePlayerService.stop();
        if (callback != null) {
            callback.stop();
        }
        if (autoplay == false) {
            CommunicationBus.sendMessage(MessagingViewModel.class.getCanonicalName(), "ON_CLOSE_CLICK", "on close");
        } else {
            // Example: with 3 items, playingIndex 1 becomes 2 and items[2] starts; from 2 it
            // becomes 3, which is past the end, so close is announced.
            playingIndex++;
            if (playingIndex < items.size()) {
                AudioViewItem item = items.get(playingIndex);
                item.startPlaying();
            } else {
                CommunicationBus.sendMessage(MessagingViewModel.class.getCanonicalName(), "ON_CLOSE_CLICK", "on close");
            }
        }
    }

    @Override
    public float getProgress() throws IllegalStateException {
        // The service's value is passed through unchanged; the throws clause lets callers handle
        // an IllegalStateException from it.
        return voiceMessagePlayerService.getProgress();
    }

    @Override
    public int getDuration() {
        return voiceMessagePlayerService.getDuration();
    }

    /*
     *
     * Voice message player service
     *
     */

    private VoiceMessagePlayerService voiceMessagePlayerService;

    /**
     * Set when the constructor binds and cleared on disconnect; onStop uses it to stop the
     * service.
     */
    private Intent voiceMessagePlayerServiceIntent;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own binder type, so this connection only works
            // with VoiceMessagePlayerService.
            VoiceMessagePlayerService.VoiceMessageServiceBinder binder = (VoiceMessagePlayerService.VoiceMessageServiceBinder) service;
            voiceMessagePlayerService = binder.getService();
            // Registering this adapter sends the service's prepare and completion events to
            // onPrepared and onCompletion.
            voiceMessagePlayerService.setAdapterHelper(AudioMessageAdapter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the intent is cleared; voiceMessagePlayerService keeps its last reference.
            voiceMessagePlayerServiceIntent = null;
        }
    };

    @Override
    public void send(Bundle object) {
        // Keys are checked independently, so a bundle with several keys runs close, pause and play
        // in that order.
        if (object.containsKey("ON_CLOSE_CLICK")) {
            onClose();
        }
        if (object.containsKey("ON_PAUSE_CLICK")) {
            pause();
        }
        if (object.containsKey("ON_PLAY_CLICK")) {
            // Play resumes the paused clip with unPause instead of restarting it through play.
            voiceMessagePlayerService.unPause();
        }
    }


    /*
     *
     * Audio graph build
     *
     */

    public void onStop(Context context) {
        // Each step has its own try, so a failure to stop or unbind does not skip unregistering
        // the receiver.
        try {
            context.stopService(voiceMessagePlayerServiceIntent);
            context.unbindService(serviceConnection);
        } catch (Exception e) {

        }
        try {
            context.unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds pending downloads; the receiver looks up the callback here by message id.
     */
    private List<AudioMessageDownloadItem> downloadItemList = Collections.synchronizedList(new ArrayList<AudioMessageDownloadItem>());

    public class AudioMessageFileDownloadReceiver extends BroadcastReceiver {
        public static final String DOWNLOAD_RECEIVER_INTENT_FILTER = "DOWNLOAD_RECEIVER_INTENT_FILTER";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("YEL", "broadcast received");
            // The id arrives under the same extra key used in downloadAudioFile, and only the
            // first entry that matches gets onGraphBuilt.
            String messageId = intent.getStringExtra("INTENT_MESSAGE_ID");
            for (AudioMessageDownloadItem i : downloadItemList) {
                if (i.messageId.equals(messageId)) {
                    i.callback.onGraphBuilt(messageId);
                    break;
                }
            }
        }
    }

    private AudioMessageFileDownloadReceiver downloadReceiver;

    @Override
    public void downloadAudioFile(String url, String file, String messageId, AudioMessageDownloadCallback callback) {
        // The entry is added before the service starts, so the completion broadcast can find it.
        downloadItemList.add(new AudioMessageDownloadItem(url, file, messageId, callback));
        Application application = TeamLinkApplication.getTeamLinkApplication();
        Intent downloadIntent = new Intent(application, AudioMessagesDownloadingService.class);
        downloadIntent.putExtra("INTENT_URL", url);
        downloadIntent.putExtra("INTENT_FILE", file);
        downloadIntent.putExtra("INTENT_MESSAGE_ID", messageId);
        application.startService(downloadIntent);
    }

    /*
     *
     * Holder
     *
     */

    private static class AudioMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<AudioViewItem> {

        public AudioMessageViewHolder(MultiListAudioMessageBinding b) {
            super(b.getRoot());
            binding = b;
        }

        @Override
        public void bind(AudioViewItem item) {
            // executePendingBindings applies the item at once, so a recycled row does not show the
            // old item.
            binding.setItem(item);
            binding.executePendingBindings();
        }

        MultiListAudioMessageBinding binding;
    }
}
