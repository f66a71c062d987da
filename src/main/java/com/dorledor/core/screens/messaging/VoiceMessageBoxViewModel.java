/*
 * Drives a press-and-hold voice message button. ACTION_DOWN starts a MediaRecorder after a
 * microphone check. A 100 ms timer then updates the duration text and a pulse animation from the
 * input amplitude, and lifting the finger stops the recording and sends clips longer than 2.2 s.
 * Dragging left moves the button background and the slide-to-cancel layout together and cancels
 * once the drag passes half of the start position; a cancel event or a back press discards the
 * recording. All positions and states are exposed as observable fields for data binding.
 */
package com.dorledor.core.screens.messaging;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.media.MediaRecorder;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.callers.MessageCaller;
import com.dorledor.core.bindadapters.ViewCoordinatesBindAdapters;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.TimeUtils;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;

import java.io.File;

public class VoiceMessageBoxViewModel implements View.OnTouchListener {
    public ObservableFloat buttonVoiceMessageBackgroundLayoutX = new ObservableFloat(ViewCoordinatesBindAdapters.DO_NOT_SET_COORD);
    public ObservableFloat buttonVoiceMessageBackgroundLayoutY = new ObservableFloat(ViewCoordinatesBindAdapters.DO_NOT_SET_COORD);
    public ObservableFloat buttonVoiceMessageX = new ObservableFloat(ViewCoordinatesBindAdapters.DO_NOT_SET_COORD);
    public ObservableFloat buttonVoiceMessageY = new ObservableFloat(ViewCoordinatesBindAdapters.DO_NOT_SET_COORD);
    public ObservableFloat voiceMessageSlideToCancelLayoutX = new ObservableFloat(ViewCoordinatesBindAdapters.DO_NOT_SET_COORD);
    public ObservableBoolean voiceRecordStarted = new ObservableBoolean(false);
    public ObservableBoolean voiceRecordVisible = new ObservableBoolean(true);
    public ObservableString voiceRecordDuration = new ObservableString(null);
    public ObservableInt voiceRecordDurationColor = new ObservableInt();
    public ObservableField<Animation> liveAnimation = new ObservableField<>(null);
    private float xDelta;
    private float xMax;
    private int width;
    private int height;
    private float slideToCancelPosition;
    private Handler handler;
    private MediaRecorder recorder = null;
    /**
     * 32767 is the largest value MediaRecorder.getMaxAmplitude reports, so dividing by it gives a
     * fraction from 0 to 1.
     */
    private float MAX_AMPLITUDE = 32767;
    private long startRecordingTime;
    private String audioMessagePath;
    private float previousScale = 1;
    /**
     * Set on ACTION_DOWN when audio permission is not yet held, and by onTouch when the gesture
     * continues before recording has started. granted() then skips recording, so a press made
     * without permission records nothing.
     */
    private boolean doNotStartRecording;
    /**
     * Read by the timer runnable to stop rescheduling itself; stopRecording sets it and each new
     * timer clears it.
     */
    private boolean stopHandler = false;
    private final String feedId;
    private final int feedType;

    public VoiceMessageBoxViewModel(String feedId, int feedType) {
        this.feedId = feedId;
        this.feedType = feedType;
    }

    public void setSlideToCancelPosition(float position) {
        slideToCancelPosition = position;
    }

    /**
     * Centers the background on the button and stores that left edge as xMax, the rightmost
     * position it may be dragged to. For example, button X 900, width 100 and background size 200
     * give 900 + 50 − 100 = 850.
     */
    private void setVoiceMessageButtonBackgroundPosition() {
        int backgroundSize = ResourceHelper.Dimens.getIntById(R.dimen.voice_message_background_layout_size);
        xMax = buttonVoiceMessageX.get() + width / 2 - backgroundSize / 2;
        this.buttonVoiceMessageBackgroundLayoutX.set(xMax);
        this.buttonVoiceMessageBackgroundLayoutY.set(buttonVoiceMessageY.get() + height / 2 - backgroundSize / 2);
    }

    /**
     * Keeps the background vertically centered on the button at a new vertical position, using the
     * height measured on the last ACTION_DOWN.
     */
    public void updatePosition(int position) {
        int backgroundSize = ResourceHelper.Dimens.getIntById(R.dimen.voice_message_background_layout_size);
        buttonVoiceMessageBackgroundLayoutY.set(height / 2 + position - backgroundSize / 2);
    }

    private void startRecording(Context context) {
        setVoiceMessageButtonBackgroundPosition();

        // Permission is read before checkMic runs, so a grant obtained during this press does not
        // start recording within it.
        int permCheckRecAudio = ContextCompat.checkSelfPermission(TeamLinkApplication.getTeamLinkApplication(), Manifest.permission.RECORD_AUDIO);
        doNotStartRecording = permCheckRecAudio == PackageManager.PERMISSION_DENIED;
        PermissionHelper.checkMic(ActivityUtils.scanForActivity(context), new PermissionHelper.GrantPermissionCallback() {
            @Override
            public void granted() {
                if (doNotStartRecording) {
                    return;
                }
                // The path is kept so that a failing prepare or start can delete the file after
                // the recorder is released.
                audioMessagePath = FileUtils.buildAudioMessageFile(null).getAbsolutePath();
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(audioMessagePath);

                try {
                    recorder.prepare();
                    recorder.start();
                    startRecordingTime = System.currentTimeMillis();
                    voiceRecordStarted.set(true);
                    voiceRecordVisible.set(false);
                    voiceRecordDurationColor.set(ResourceHelper.Color.getById(R.color.third_text));
                    startVoiceRecordDurationTimer();
                } catch (Exception e) {
                    e.printStackTrace();
                    recorder.release();
                    recorder = null;
                    new File(audioMessagePath).delete();
                }
            }

            @Override
            public void denied() {}
        });
    }

    /**
     * Stops the timer and the recorder and restores the idle UI. It relies on the handler created
     * by the timer, which exists because callers only stop while voiceRecordStarted is true or
     * from the running timer itself. A clip longer than 2200 ms is sent when save is true; a
     * shorter or cancelled clip has its file deleted.
     */
    private void stopRecording(boolean save) {
        voiceMessageSlideToCancelLayoutX.set(slideToCancelPosition);
        voiceRecordStarted.set(false);
        voiceRecordVisible.set(true);
        stopHandler = true;
        handler.removeCallbacksAndMessages(null);

        if (recorder != null) {
            try {
                // An exception from stop, which MediaRecorder can throw when no valid audio was
                // captured, is only printed, and the duration check still runs.
                recorder.stop();
                recorder.reset();
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Milliseconds since recording started. For example, a 2 s hold gives 2000, which is
            // not over 2200, so the file is deleted.
            int duration = (int) (System.currentTimeMillis() - startRecordingTime);
            if (duration > 2200 && save) {
                sendAudioMessage(audioMessagePath, duration);
            } else {
                File file = new File(audioMessagePath);
                file.delete();
            }

            recorder = null;
        }
    }

    /**
     * Each tick refreshes the duration text, turns it red_orange after 55 s, stops and sends at 60
     * s, and rescales the pulse, rescheduling itself until stopHandler is set.
     */
    private void startVoiceRecordDurationTimer() {
        handler = new Handler();
        Runnable updateAmplitude = new Runnable() {
            @Override
            public void run() {
                long diff = System.currentTimeMillis() - startRecordingTime;
                voiceRecordDuration.set(TimeUtils.getAudioRecordingDurationString(diff));
                if(diff > 55000) {
                    voiceRecordDurationColor.set(ResourceHelper.Color.getById(R.color.red_orange));
                }
                if(diff >= 60000) {
                    stopRecording(true);
                }

                try {
                    // Amplitude errors are only printed, so the tick still reschedules.
                    int amplitude = recorder.getMaxAmplitude();
                    setRecordingIntensity((float) amplitude / MAX_AMPLITUDE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(!stopHandler) {
                    handler.postDelayed(this,100);
                }
            }
        };

        stopHandler = false;
        handler.postDelayed(updateAmplitude, 100);
    }

    /**
     * Maps an amplitude fraction from 0 to 1 onto a scale from 0.7 to 1.0, animated from the
     * previous scale over one 100 ms tick. For example, half amplitude gives 0.7 + 0.15 = 0.85.
     */
    private void setRecordingIntensity(float progress) {
        float basic = 0.7f;
        float value = basic + 0.3f * progress;
        Animation a = new ScaleAnimation(previousScale, value, previousScale, value,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(100);
        a.setFillAfter(true);
        liveAnimation.set(a);
        previousScale = value;
    }

    private void sendAudioMessage(String audio, int duration) {
        AnalyticManagerClient.getInstance().sendMessage(feedType, 4);
        MessageCaller.formAudioMessageAndSend(audio, duration + "", this.feedType, this.feedId, null, duration);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen X, so the drag math does not depend on the view's own offset.
        final int X = (int) event.getRawX();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            startRecording(view.getContext());
            // Offset between the finger and the background's left edge, so X − xDelta is the
            // background's new left edge during moves.
            xDelta = X - buttonVoiceMessageBackgroundLayoutX.get();
        } else {
            // Any later event before recording has started ends handling here and sets
            // doNotStartRecording so a pending grant does not begin recording.
            if (!voiceRecordStarted.get()) {
                doNotStartRecording = true;
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecording(false);
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                stopRecording(true);
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Cancels once the background is dragged left past half of xMax, for example below
                // 425 when xMax is 850. Between that point and xMax the background follows the
                // finger, and drags to the right of xMax are ignored.
                if(X - xDelta <= xMax / 2) {
                    stopRecording(false);
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                } else if (X - xDelta <= xMax) {
                    // The slide-to-cancel layout moves by the same distance as the background:
                    // moving the background from 850 to 800 moves a layout at 300 to 250.
                    float toCancelLayoutPos = voiceMessageSlideToCancelLayoutX.get() - (buttonVoiceMessageBackgroundLayoutX.get() - (X - xDelta));
                    buttonVoiceMessageBackgroundLayoutX.set(X - xDelta);
                    voiceMessageSlideToCancelLayoutX.set(toCancelLayoutPos);
                }
            }

            return false;
        }

        // Consuming ACTION_DOWN lets the rest of the gesture reach this listener.
        return true;
    }

    /**
     * Returns true when it discarded an active recording, so the caller can consume the back
     * press.
     */
    public boolean onBackPressed() {
        if(handler != null && voiceRecordStarted.get()) {
            stopRecording(false);
            return true;
        }

        return false;
    }
}
