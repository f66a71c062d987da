/*
 * Uploads AS3PictureHelper jobs one after another, each paired with its own UploadCallback. add
 * keeps the two lists aligned by index, and when Utils.haveInternet() returns false it refuses the
 * job and calls fail() at once. start runs process, which hooks a callback onto the job at
 * currentIndex. Each success or failure reports to that job's callback, advances the index and
 * starts the next job. After the last job, the optional UploadComplete hears the outcome.
 */
package com.dorledor.core.helpers.amazon;

import com.dorledor.core.helpers.Utils;

import java.util.ArrayList;
import java.util.List;

public class AS3QueueUploader {
    List<AS3PictureHelper> queue = new ArrayList<>();
    List<AS3PictureHelper.UploadCallback> queueCallback = new ArrayList<>();
    private int currentIndex = 0;
    private UploadComplete globalCallback;

    public void add(AS3PictureHelper helper, AS3PictureHelper.UploadCallback call) {
        if (Utils.haveInternet()) {
            queue.add(helper);
            queueCallback.add(call);
        } else
            call.fail();
    }

    /**
     * With an empty queue nothing runs and no callback is called.
     */
    public void start() {
        if (queue.size() > 0) {
            process();
        }
    }

    public void start(UploadComplete callback) {
        globalCallback = callback;

        if (queue.size() > 0) {
            process();
        }
    }

    private void process() {

        // The per-job callback replaces any callback already set on the helper.
        queue.get(currentIndex).setCallback(new AS3PictureHelper.UploadCallback() {
            @Override
            public void complete(String mainPictureUrl, String thumbnailPicturePath) {

                // Reports arriving after the last index are ignored. The per-item callback runs
                // before currentIndex advances.
                if (currentIndex < queue.size()) {
                    queueCallback.get(currentIndex).complete(mainPictureUrl, thumbnailPicturePath);

                    currentIndex++;

                    if (currentIndex < queue.size()) {
                        process();
                    } else {
                        // The flag reflects only the last job: true if it succeeded, false if it
                        // failed, whatever happened to earlier jobs.
                        if (globalCallback != null) {
                            globalCallback.complete(true);
                        }
                    }
                }
            }

            @Override
            public void fail() {

                if (currentIndex < queue.size()) {
                    queueCallback.get(currentIndex).fail();

                    currentIndex++;

                    if (currentIndex < queue.size()) {
                        process();
                    } else {
                        if (globalCallback != null) {
                            globalCallback.complete(false);
                        }
                    }
                }
            }
        }).resizeAndUpload();
    }

    public interface UploadComplete {
        void complete(boolean success);
    }

}
