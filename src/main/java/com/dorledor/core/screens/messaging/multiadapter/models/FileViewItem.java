/*
 * Row model for a file message: it takes the first media entry for the size and derives the
 * extension from the payload URL. The download and upload getters all read the message's upload
 * flag and its loading indicator, a 0 to 100 percentage, so they stay consistent with each other
 * as the message changes.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.rey.material.widget.ProgressView;
import com.dorledor.R;
import com.dorledor.core.helpers.DrawableHelper;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;

import java.util.Locale;

import timber.log.Timber;

public class FileViewItem extends BaseViewItem {

    private String docExtension;
    private String fileSize;
    private MediaEntityRealm fileMediaEntity;

    public FileViewItem(MessageRealm aMessage, ContactRealmWrapper aContact, int roomType) {
        super(aMessage, aContact, roomType);
        // Without a media entry fileMediaEntity stays null and the size part comes out empty.
        if(message.getMedia() != null && message.getMedia().size()>0){
            fileMediaEntity = message.getMedia().get(0);
        }
        docExtension = FileUtils.getFileExtensionFromUrl(message.getPayload());
    }

    /**
     * Binary units are used and the result is cached in fileSize. Example: 1572864 bytes gives 1.5
     * and " mb", so the text is "1.5 mb PDF" for a pdf; 2048 gives "2.0 kb" and 500 gives "500.0
     * b". With no media the text is a space followed by the extension. The default locale may
     * print a comma as the decimal mark.
     */
    public String getFileSize() {
        if(fileSize ==null) {
            if (fileMediaEntity != null) {

                int size = fileMediaEntity.getSize();
                double mbytes;
                String fileSizeEnd;
                    if (size >= 1048576L) {
                    fileSizeEnd = " mb";
                    mbytes = size / 1048576.0;
                    } else if (size >= 1024L) {
                        fileSizeEnd = " kb";
                        mbytes = size / 1024.0;
                    } else {
                        fileSizeEnd = " b";
                        mbytes = size;
                    }
                    fileSize = String.format(Locale.getDefault(), "%.1f", mbytes) + fileSizeEnd;
            } else {
                fileSize = "";
            }
        }
        // Only the size part is cached; the extension is appended again on each call.
        return fileSize + " " + getDocExtension().toUpperCase();
    }

    public String getFileName(){
        return message.getPayloadText();
    }

    @ColorInt
    public int getFileTypeColor() {
        return FileUtils.getColorByFileType(docExtension);
    }

    public String getDocExtension() {
        return docExtension.toUpperCase();
    }

    public boolean getDownloadButtonVisibility(){
        // Shown while uploading or while no local copy of the file exists.
        return message.isMessageUploading() || TextUtils.isEmpty(message.getLocalMessageUri());
    }

    public float getDownloadProgress(){
        Timber.i("getDownloadProgress: " + (float) message.getLoadingIndicator()/100);
        // The percentage is scaled to 0..1 for the progress view, so 45 becomes 0.45.
        return (float) message.getLoadingIndicator()/100;
    }

    public boolean getDownloadProgressVisibility(){
        // Visible only strictly between 0 and 100, so both a fresh message and a finished one hide
        // it.
        return message.getLoadingIndicator()>0 && message.getLoadingIndicator()<100;
    }

    public boolean getUploadProgressVisibility(){
        return message.isMessageUploading();
    }

    public Drawable getDownloadButtonIcon(){
        // The arrow appears only when idle: not uploading and the indicator at or beyond 0 or 100.
        // Any running transfer shows the close icon.
        return (!message.isMessageUploading()
                && (message.getLoadingIndicator()<=0 || message.getLoadingIndicator()>=100))
                ? DrawableHelper.getById(R.drawable.ic_download_arrow_white_wide)
                : DrawableHelper.getById(R.drawable.ic_close_white_18dp);
    }

    @BindingAdapter("bindProgress")
    public static void bindDownLoadProgress(ProgressView view, float progress) {
        view.setProgress(progress);
    }

    @Override
    public String getText() {
        return ResourceHelper.String.getById(R.string.user_sent_file);
    }

    @Override
    public int getTextColor() {
        return R.color.secondary_text;
    }

    @Override
    public boolean getTextVisibility() {
        return true;
    }

    @Override
    public long distinctId() {
        // An invalid Realm object maps to 0; a message without an id uses its creation time;
        // otherwise the id's hash code is used.
        return !message.isValid() ? 0 : message.getId() == null ? message.getCreated() : message.getId().hashCode();
    }

    @Override
    public int viewType() {
        return R.layout.multi_list_file_message;
    }
}
