/*
 * Downloads an audio message file on the IntentService worker thread, then derives its waveform
 * graph and stores it. The intent supplies the source url, the local target path and the message
 * id. Once the file is downloaded, calculateData decodes it with CheapSoundFile, SoundFileUtils
 * yields the resized float array and its real size, and saveGraphData writes them to the message's
 * first media entity and records the local path. A DOWNLOAD_RECEIVER_INTENT_FILTER broadcast then
 * announces the message id and file path.
 */
package com.dorledor.core.screens.messaging.synchronization;

import android.app.IntentService;
import android.content.Intent;

import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.AudioMessageGraphDataRealm;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.soundfile.CheapSoundFile;
import com.dorledor.core.soundfile.SoundFileUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;

public class AudioMessagesDownloadingService extends IntentService {

    /**
     * The system creates a manifest-declared service through its no-argument constructor; the name
     * given to super labels the worker thread.
     */
    public AudioMessagesDownloadingService() {
        super("AudioMessagesDownloadingService");
    }

    public AudioMessagesDownloadingService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // INTENT_FILE and INTENT_MESSAGE_ID are the same keys sendBroadcast puts on its outgoing
        // intent.
        final String url = intent.getStringExtra("INTENT_URL");
        final String file = intent.getStringExtra("INTENT_FILE");
        final String messageId = intent.getStringExtra("INTENT_MESSAGE_ID");

        FileUtils.DownloadFileCallback callback = new FileUtils.DownloadFileCallback() {
            @Override
            public void onDownloaded(final File file) {
                calculateData(file, messageId);
            }
        };

        File targetFile = new File(file);
        FileUtils.downloadFile(url, targetFile, callback);
    }

    /**
     * Any exception from decoding or saving is printed and swallowed, so no broadcast is sent for
     * that message.
     */
    private void calculateData(File file, final String messageId) {
        try {
            CheapSoundFile soundFile = CheapSoundFile.create(file.getAbsolutePath(), null);
            SoundFileUtils soundFileUtils = new SoundFileUtils(soundFile);
            int dynamicGraphRealSize = soundFileUtils.getArrayRealSize();
            final ArrayList<Float> array = soundFileUtils.getResizedArray();
            saveGraphData(array, messageId, file.getAbsolutePath(), dynamicGraphRealSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null message id skips both the write and the broadcast.
     */
    private void saveGraphData(final ArrayList<Float> array, final String messageId, final String localMessageUri, final int dynamicGraphRealSize) {
        if (messageId != null) {
            Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmList<AudioMessageGraphDataRealm> data = new RealmList<AudioMessageGraphDataRealm>();
                        // One managed graph point is created per float, kept in array order.
                        for (Float item : array) {
                            AudioMessageGraphDataRealm d = realm.createObject(AudioMessageGraphDataRealm.class);
                            d.setValue(item);
                            data.add(d);
                        }

                        MessageRealm messageRealm = realm.where(MessageRealm.class).equalTo("id", messageId).findFirst();
                        messageRealm.setLocalMessageUri(localMessageUri);

                        // Only the first media entry receives the graph and its real size.
                        MediaEntityRealm mediaEntity = (MediaEntityRealm) messageRealm.getMedia().get(0);
                        if (mediaEntity != null) {
                            mediaEntity.setGraphData(data);
                            mediaEntity.setGraphDataRealSize(dynamicGraphRealSize);
                        }
                    }
                });
            } finally {
                // Closed in finally so the instance is released even when the transaction throws.
                realm.close();
            }
            // Sent once the graph is committed; a failed transaction throws to the caller instead.
            sendBroadcast(messageId, localMessageUri);
        }
    }

    private void sendBroadcast(final String messageId, final String file) {
        // Receivers match on this action and the default category; the extras reuse the key names
        // of the incoming intent.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("DOWNLOAD_RECEIVER_INTENT_FILTER");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("INTENT_MESSAGE_ID", messageId);
        broadcastIntent.putExtra("INTENT_FILE", file);
        sendBroadcast(broadcastIntent);
    }

}
