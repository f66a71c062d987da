/*
 * Backs one audio-message row in a data-bound chat list, exposing observable fields that the
 * layout binds to for the play/pause icon, spinner, elapsed time, waveform values and a clipped
 * progress drawable. Each call to getTextVisibility fills in the duration and builds the graph.
 * The graph comes from one of three places: graph values stored in Realm, values computed from a
 * local file with CheapSoundFile and saved back, or a download started while a flat 50-bar
 * placeholder is shown. Playback goes through the injected player helper, which calls back into
 * play, pause, stop and onPrepared. While playing, a 50 ms timer turns player progress into a
 * drawable level from 0 to 10000. Both helper setters have to be called before binding or
 * clicking, because the graph and playback paths use them without null checks.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.DateUtils;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.TimeUtils;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.AudioMessageGraphDataRealm;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.messaging.multiadapter.base.AudioMessageDownloadCallback;
import com.dorledor.core.screens.messaging.multiadapter.base.AudioMessagesDownloadingServiceHelper;
import com.dorledor.core.screens.messaging.multiadapter.base.AudioViewItemHelper;
import com.dorledor.core.screens.messaging.multiadapter.base.ViewItem;
import com.dorledor.core.screens.messaging.multiadapter.base.VoiceMessagePlayerServiceHelper;
import com.dorledor.core.soundfile.CheapSoundFile;
import com.dorledor.core.soundfile.SoundFileUtils;
import com.dorledor.view.WaveformView;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AudioViewItem extends BaseViewItem implements AudioMessageDownloadCallback, AudioViewItemHelper, ViewItem {
    /**
     * Level for the bound progress drawable; on a ClipDrawable 0 reveals nothing and 10000 reveals
     * the whole bar.
     */
    public ObservableFloat setImageLevel = new ObservableFloat(0);

    /**
     * Kept in step with state by calling getPlayPauseResource after each state change.
     */
    public ObservableInt playPauseResource = new ObservableInt(R.drawable.play);
    public ObservableBoolean progressVisibility = new ObservableBoolean(false);

    public ObservableInt topMargin = new ObservableInt(0);
    public ObservableField<Drawable> backgroundDrawable = new ObservableField<>();
    public ObservableField<Drawable> progressDrawable = new ObservableField<>();
    public ObservableField<ArrayList<Float>> waveformData = new ObservableField<>();
    public ObservableString duration = new ObservableString();
    /**
     * 0 means idle, 1 playing and -1 still sending; onPlayPauseClick and getPlayPauseResource
     * treat any value other than 0 or 1 like -1.
     */
    public ObservableInt state = new ObservableInt(0);

    /**
     * Denominator for playback progress; set by setDuration and replaced from the player on any
     * timer tick where the two differ.
     */
    public int audioDuration;
    public Uri uri;

    /**
     * A new timer is made on each play call and cancelled on pause, on stop, or when the helper
     * throws IllegalStateException.
     */
    private Timer voiceRecordDurationTimer;
    /**
     * Count of real samples behind the waveform before resizing; when it is between 1 and 49, play
     * scales the level down so full progress stops at the last real bar.
     */
    private int dynamicGraphRealSize;
    /**
     * Never changed in this class, so setupGraph always takes the waveform path rather than the
     * random static image.
     */
    private boolean dynamicGraph = true;
    private VoiceMessagePlayerServiceHelper voiceMessagePlayerServiceHelper;
    private AudioMessagesDownloadingServiceHelper audioMessagesDownloadingServiceHelper;


    public AudioViewItem(MessageRealm aMessage, ContactRealmWrapper aContact, int roomType) {
        super(aMessage, aContact, roomType);

        // A just-sent or uploading message starts in state -1, which shows the cancel icon and the
        // spinner.
        if (message.isJustSentMessage() || message.isMessageUploading()) {
            state.set(-1);
            playPauseResource.set(getPlayPauseResource());
            progressVisibility.set(true);
        }


        // Tells the player helper when the row is marked deleted, so the helper must be set before
        // deletion can happen.
        eventHandler.deleted.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (eventHandler.deleted.get()) {
                    voiceMessagePlayerServiceHelper.onItemDeleted(AudioViewItem.this);
                }
            }
        });
    }

    /**
     * Hands the values to the view and forces a redraw so new data shows at once.
     */
    @BindingAdapter({"bind:waveformData"})
    public static void setWaveformData(WaveformView view, ArrayList<Float> waveformData) {
        view.setResizedArray(waveformData);
        view.invalidate();
    }

    @BindingAdapter({"bind:audioProgressDrawable"})
    public static void setAudioProgressDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Truncates the float level to an int and does nothing while the ImageView has no drawable
     * yet.
     */
    @BindingAdapter({"bind:setImageLevel"})
    public static void setImageLevel(ImageView imageView, float levelFl) {
        int level = (int) levelFl;
        Drawable drawable = imageView.getDrawable();

        if (drawable != null) {
            imageView.getDrawable().setLevel(level);
        }
    }

    /**
     * Repeats the Realm lookup with localFile false: stored graph values are drawn if present,
     * otherwise another download is requested and the placeholder is shown.
     */
    @Override
    public void onGraphBuilt(String messageId) {
        setDynamicProgressDrawable(new File(uri.getPath()), messageId, false);
    }

    /**
     * Names the target file after the last URL segment, e.g. ".../media/voice.m4a" gives
     * "voice.m4a". This item is passed as the callback that receives onGraphBuilt.
     */
    private void downloadFile(String url, String messageId) {
        String[] splitted = url.split("/");
        File file = FileUtils.buildAudioMessageFile(splitted[splitted.length - 1]);

        audioMessagesDownloadingServiceHelper.downloadAudioFile(url, file.getAbsolutePath(), messageId, this);
    }

    /**
     * Looks up the message in an async Realm transaction and chooses stored graph values, a fresh
     * calculation from the local file, or a download plus placeholder. Does nothing when messageId
     * is null, and inputFile is not read.
     */
    private void setDynamicProgressDrawable(File inputFile, String messageId, boolean localFile) {
        if (messageId != null) {
            final Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());

            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    final MessageRealm finded = realm.where(MessageRealm.class).equalTo("id", messageId).findFirst();
                    if (finded != null) {

                        // Stored data is used only if the first media entity exists and holds at
                        // least one graph value.
                        if (finded.getMedia() != null &&
                                finded.getMedia().size() >= 1 &&
                                finded.getMedia().get(0) != null &&
                                finded.getMedia().get(0).getGraphData() != null &&
                                finded.getMedia().get(0).getGraphData().size() > 0) {
                            RealmList<AudioMessageGraphDataRealm> realmGraphData = finded.getMedia().get(0).getGraphData();

                            // The real size is stored alongside the values, so play can still
                            // rescale the level after a reload.
                            dynamicGraphRealSize = finded.getMedia().get(0).getGraphDataRealSize();
                            final ArrayList<Float> data = new ArrayList<>();

                            // Values are copied into a plain list because managed Realm objects
                            // are bound to the thread that read them.
                            for (AudioMessageGraphDataRealm item : realmGraphData) {
                                data.add(item.getValue());
                            }
                            // The bitmap is drawn on its own thread, outside the transaction
                            // callback.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getGraphDrawable(data);
                                    waveformData.set(data);
                                    backgroundDrawable.set(null);

                                }
                            }).start();
                        } else {
                            if (localFile) {
                                calculateGraphData(messageId);
                            } else {
                                downloadFile(uri.toString(), finded.getId());
                                final ArrayList<Float> data = new ArrayList<>();

                                // Placeholder of 50 bars at 5% height, which fills the whole width
                                // because getGraphDrawable always uses at least 50 slots.
                                for (int i = 0; i < 50; i++) {
                                    data.add(0.05f);
                                }
                                getGraphDrawable(data);
                                waveformData.set(data);
                            }

                        }
                    }
                }
            });
            realm.close();
        }
    }

    /**
     * Creates one Realm object per value and attaches the list and the current real size to the
     * message's first media entity. If the message or its media is missing, nothing is attached.
     */
    private void saveGraphData(final ArrayList<Float> data, final String messageId) {

        if (messageId != null) {
            final Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());

            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmList<AudioMessageGraphDataRealm> graphDataRealm = new RealmList<>();
                    for (Float item : data) {
                        AudioMessageGraphDataRealm audioGraphData = realm.createObject(AudioMessageGraphDataRealm.class);
                        audioGraphData.setValue(item);
                        graphDataRealm.add(audioGraphData);
                    }

                    MessageRealm finded = realm.where(MessageRealm.class).equalTo("id", messageId).findFirst();
                    final MediaEntityRealm entity = finded != null && finded.getMedia() != null && !finded.getMedia().isEmpty() ? finded.getMedia().get(0) : null;
                    if (entity != null) {
                        entity.setGraphData(graphDataRealm);
                        // dynamicGraphRealSize is read when the transaction runs, so it must be
                        // set before this call, as calculateGraphData does.
                        entity.setGraphDataRealSize(dynamicGraphRealSize);
                    }
                }
            });
            realm.close();
        }
    }

    /**
     * Draws the values as bars on a bitmap whose width is the screen width minus the row's left
     * margin, avatar and two 30px gaps. The bitmap is published through progressDrawable as a
     * start-anchored horizontal ClipDrawable, so the playback level reveals it from the left.
     */
    private BitmapDrawable getGraphDrawable(ArrayList<Float> data) {
        Application application = TeamLinkApplication.getTeamLinkApplication();
        Resources resources = application.getResources();
        Paint mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(application, R.color.audio_view_item_progress_full));
        float width = Resources.getSystem().getDisplayMetrics().widthPixels;
        float height = resources.getDimensionPixelSize(R.dimen.audio_message_graph_height);

        width -= resources.getDimensionPixelSize(R.dimen.audio_message_player_section_left_margin);
        width -= resources.getDimensionPixelSize(R.dimen.message_avatar_size) + resources.getDimensionPixelSize(R.dimen.dimen_30px);
        width -= resources.getDimensionPixelSize(R.dimen.dimen_30px);

        // Each value gets a slot of width w. Fewer than 50 values still use 50 slots: 20 values
        // over 1000 px give 20 px slots, and only the left 400 px are drawn.
        float w = width / data.size();
        if (data.size() < 50) {
            w = width / 50;
        }
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap((int) width, (int) height, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);


        int i = 0;
        for (Float graphItem : data) {
            // Each bar fills the right half of its slot and rises from the bottom in proportion to
            // its value; with a height of 60, a value of 0.25 spans y 45 to 60.
            canvas.drawRect(i * w + w / 2, height - graphItem * height, (i + 1) * w, height, mPaint);
            i++;
        }



        BitmapDrawable bitmapDrawable = new BitmapDrawable(application.getResources(), bmp);
        ClipDrawable clipDrawableFull = new ClipDrawable(bitmapDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        progressDrawable.set(clipDrawableFull);
        return null;
    }

    public void setVoiceMessagePlayerServiceHelper(VoiceMessagePlayerServiceHelper helper) {
        voiceMessagePlayerServiceHelper = helper;
    }

    public void setAudioMessageDownloadingServiceHelper(AudioMessagesDownloadingServiceHelper helper) {
        this.audioMessagesDownloadingServiceHelper = helper;
    }

    public void messageActions(View v) {
        toggleActionsVisibility();
    }

    @Override
    public String getText() {
        return "";
    }

    /**
     * Prefers the stored media duration. If that is 0 it parses the payload text as a number, and
     * if parsing fails it shows the raw payload. With no media entries the label is left
     * unchanged.
     */
    public void setDuration() {
        if (message.getMedia().size() != 0) {
            if (message.getMedia().get(0).getDuration() != 0) {
                audioDuration = message.getMedia().get(0).getDuration();
                duration.set(TimeUtils.getAudioPlayingDurationString(audioDuration));
            } else {
                try {
                    audioDuration = (int) Long.parseLong(message.getPayloadText());
                    String x = TimeUtils.getAudioPlayingDurationString(audioDuration);
                    duration.set(x);
                } catch (NumberFormatException e) {
                    duration.set(message.getPayload());
                }
            }
        }
    }

    /**
     * An existing local file wins: its graph is loaded or computed. Otherwise the first media link
     * becomes uri, a download starts, and the Realm lookup runs without local computation.
     */
    private void setupGraph() {
        if (!TextUtils.isEmpty(message.getLocalMessageUri()) && new File(message.getLocalMessageUri()).exists()) {
            uri = Uri.parse(message.getLocalMessageUri());

            if (dynamicGraph) {
                setDynamicProgressDrawable(new File(uri.getPath()), message.getId(), true);
            } else {
                // A sending message (-1) gets the single not-active tinted image; other states get
                // the active two-layer version.
                progressDrawable.set(getProgressDrawable(state.get() == -1 ? false : true));
            }
        } else if (message.getMedia() != null && message.getMedia().size() >= 1) {
            uri = Uri.parse(message.getMedia().get(0).getLink());
            if (dynamicGraph) {
                downloadFile(uri.toString(), message.getId());
                setDynamicProgressDrawable(new File(uri.getPath()), message.getId(), false);
            }
        }
    }

    /**
     * Decodes the file at uri on a worker thread, saves the resized samples and their real count,
     * then draws them. On IOException the fields are left as they were.
     */
    private void calculateGraphData(final String messageId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CheapSoundFile soundFile = CheapSoundFile.create(uri.getPath(), null);
                    SoundFileUtils soundFileUtils = new SoundFileUtils(soundFile);
                    // Must be set before saveGraphData so the transaction stores the matching
                    // count.
                    dynamicGraphRealSize = soundFileUtils.getArrayRealSize();
                    final ArrayList<Float> data = soundFileUtils.getResizedArray();
                    saveGraphData(data, messageId);

                    getGraphDrawable(data);
                    waveformData.set(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Works as the hook that prepares the row: every call refreshes the duration and repeats the
     * graph work. It always returns false because the row shows no text. When isTheSame is false,
     * the row gets the voice-message top margin.
     */
    @Override
    public boolean getTextVisibility() {
        setDuration();
        setupGraph();

        if (!isTheSame()) {
            topMargin.set(TeamLinkApplication.getTeamLinkApplication().getResources().getDimensionPixelSize(R.dimen.voice_message_top_margin));
        }
        return false;
    }

    /**
     * Idle starts playback, playing asks the helper to pause, and any other state cancels the
     * pending send.
     */
    public void onPlayPauseClick(View v) {
        if (state.get() == 0) startPlaying();
        else if (state.get() == 1) {
            voiceMessagePlayerServiceHelper.pause();
        } else {
            cancel(v);
        }
    }

    /**
     * Marks the item as playing and shows the spinner until onPrepared hides it. The title
     * combines the message date with "you" or the sender's name. Nothing happens when the message
     * has no media.
     */
    public void startPlaying() {
        if (message.getMedia().size() != 0) {
            Log.e("YEL", "duration:" + message.getMedia().get(0).getDuration() + ", uri:" + uri);
            state.set(1);
            progressVisibility.set(true);
            String title;
            Context context = TeamLinkApplication.getTeamLinkApplication();
            String messageName = isMyMessage() ? context.getString(R.string.you) : getUserNameText();
            title = DateUtils.getCalendarStringForAudioMessages(context, message.getCreated(), messageName, Locale.getDefault());

            voiceMessagePlayerServiceHelper.play(uri, title, this, this);
        }
    }

    /**
     * Polls the helper every 50 ms, starting after a 50 ms delay, to update the elapsed-time text
     * and the level.
     */
    @Override
    public void play() {
        state.set(1);
        playPauseResource.set(getPlayPauseResource());
        voiceRecordDurationTimer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Progress is truncated to a whole number before it is formatted and divided.
                    float currect = (int) voiceMessagePlayerServiceHelper.getProgress();
                    duration.set(TimeUtils.getAudioPlayingDurationString((long) currect));
                    if (audioDuration == 0 || audioDuration != voiceMessagePlayerServiceHelper.getDuration()) {
                        audioDuration = voiceMessagePlayerServiceHelper.getDuration();
                    }
                    if (audioDuration != 0) {
                        // The level is progress as a share of 10000; for example, 3000 of 12000
                        // gives 2500.
                        float res = (int) ((currect / audioDuration) * 10000);

                        // With fewer than 50 real samples the bars cover only realSize/50 of the
                        // width, so the level is scaled by that share. For 20 samples the
                        // correction is 6000 and a2New is 4000, so a raw 5000 becomes 2000.
                        if (dynamicGraphRealSize < 50 && dynamicGraph && dynamicGraphRealSize != 0) {
                            float a1 = 0;
                            float a2 = 10000;
                            float diff = 50 - dynamicGraphRealSize;
                            float percentCorrectionFactor = (diff / 50.0f) * 10000;
                            float a1New = 0;
                            float a2New = a2 - percentCorrectionFactor;
                            res = (((a2New - a1New) * (res - a1)) / (a2 - a1)) + a1New;
                        }
                        setImageLevel.set(res);
                    }
                } catch (IllegalStateException e) {
                    voiceRecordDurationTimer.cancel();
                }

            }
        };
        voiceRecordDurationTimer.scheduleAtFixedRate(timerTask, 50, 50);
    }

    /**
     * Stops polling but leaves the level and elapsed text where they were.
     */
    @Override
    public void pause() {
        state.set(0);
        playPauseResource.set(getPlayPauseResource());
        if (voiceRecordDurationTimer != null) voiceRecordDurationTimer.cancel();
    }

    /**
     * Resets to idle with level 0. The full-length label is restored only while the Realm message
     * and its first media are still valid.
     */
    @Override
    public void stop() {
        progressVisibility.set(false);
        state.set(0);
        playPauseResource.set(getPlayPauseResource());
        setImageLevel.set(0);

        if (message != null && message.isValid() && message.getMedia().size() > 0 && message.getMedia().get(0).isValid()) {
            duration.set(TimeUtils.getAudioPlayingDurationString(message.getMedia().get(0).getDuration()));
        }

        if (voiceRecordDurationTimer != null) voiceRecordDurationTimer.cancel();
    }

    /**
     * Picks one of six waveform images at random. When not active it returns a single tinted
     * image. When active, an empty-tinted copy goes to backgroundDrawable and a full-tinted
     * ClipDrawable is returned, so raising the level paints full colour over the empty layer.
     */
    public Drawable getProgressDrawable(boolean active) {
        Drawable drawableFull, drawableEmpty;
        int[] drawables = {
                R.drawable.voice_progress_1,
                R.drawable.voice_progress_2,
                R.drawable.voice_progress_3,
                R.drawable.voice_progress_4,
                R.drawable.voice_progress_5,
                R.drawable.voice_progress_6};

        Random rand = new Random();
        int resourceId = drawables[rand.nextInt(drawables.length)];
        Application application = TeamLinkApplication.getTeamLinkApplication();

        if (!active) {
            // The getDrawable overload that takes a theme exists only from Lollipop onward.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableFull = application.getResources().getDrawable(resourceId, null);
            } else {
                drawableFull = application.getResources().getDrawable(resourceId);
            }
            DrawableCompat.setTint(drawableFull, ContextCompat.getColor(application, R.color.audio_view_item_progress_not_active));

            return drawableFull;

        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableEmpty = application.getResources().getDrawable(resourceId, null);
                drawableFull = new ClipDrawable(application.getResources().getDrawable(resourceId, null), Gravity.START, ClipDrawable.HORIZONTAL);
            } else {
                drawableEmpty = application.getResources().getDrawable(resourceId);
                drawableFull = new ClipDrawable(application.getResources().getDrawable(resourceId), Gravity.START, ClipDrawable.HORIZONTAL);
            }
            DrawableCompat.setTint(drawableEmpty, ContextCompat.getColor(application, R.color.audio_view_item_progress_empty));
            DrawableCompat.setTint(drawableFull, ContextCompat.getColor(application, R.color.audio_view_item_progress_full));

            backgroundDrawable.set(drawableEmpty);
            return drawableFull;
        }
    }

    /**
     * Detaches this item from the player, then deletes the pending message through the event
     * handler.
     */
    private void cancel(View view) {
        Log.e("YEL", "cancel");
        voiceMessagePlayerServiceHelper.onItemDeleted(this);
        eventHandler.deleteMessage(message);
    }

    /**
     * Maps 0 to play, 1 to pause and any other state to cancel.
     */
    private int getPlayPauseResource() {
        return state.get() == 0 ? R.drawable.play : state.get() == 1 ? R.drawable.pause : R.drawable.cancel;
    }

    /**
     * Returns 0 once the Realm object is invalid. Otherwise it returns the id's hash, or the
     * creation time while there is no id.
     */
    @Override
    public long distinctId() {
        if (!message.isValid()) {
            return 0;
        }

        return message.getId() == null ? message.getCreated() : message.getId().hashCode();
    }

    @Override
    public int viewType() {
        return R.layout.multi_list_audio_message;
    }

    /**
     * Hides the spinner that startPlaying showed once the player reports it is ready.
     */
    @Override
    public void onPrepared() {
        progressVisibility.set(false);
    }

    @Override
    public int getTextColor() {
        return R.color.secondary_text;
    }
}
