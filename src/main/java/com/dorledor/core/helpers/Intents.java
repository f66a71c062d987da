/*
 * Builds explicit Intents for the app's screens and launches a few system screens: file picker,
 * camera capture and the app details settings page. Values travel as extras under fixed string
 * keys, either directly on the Intent or inside a Bundle, so each receiving activity must read
 * exactly the same keys and types. The messaging builders share the room id, title and type keys
 * and vary only in the extras they add. Methods that take an Activity start the screen themselves;
 * the rest return the Intent for the caller to start.
 */
package com.dorledor.core.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.screens.changeroomadmin.ChangeRoomAdminActivity;
import com.dorledor.core.screens.contactprofile.ProfileInfoActivity;
import com.dorledor.core.screens.crop.CroppingActivity;
import com.dorledor.core.screens.editprofile.ProfileCreateActivity;
import com.dorledor.core.screens.imagemedia.ImageMediaActivity;
import com.dorledor.core.screens.info.report.ReportActivity;
import com.dorledor.core.screens.login.country.select.SelectCountryActivity;
import com.dorledor.core.screens.messaging.NewMessagingActivityMvvm;

import java.io.File;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.VenueEntity;

public class Intents {

    /**
     * Opens a room using only its id, title and numeric type.
     */
    public static Intent getNewMessagingRoomActivity(final Context context, final String roomId, final String roomTitle, final int roomType) {
        Intent intent = new Intent(context, NewMessagingActivityMvvm.class);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", roomId);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_TITLE", roomTitle);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_TYPE", roomType);
        return intent;
    }

    /**
     * Copies the action, MIME type, text and stream from an incoming share Intent so the messaging
     * screen can handle the share; shareIntent must be non-null.
     */
    public static Intent getNewMessagingRoomActivityWithShare(final Context context, final String roomId, final String roomTitle, final int roomType, Intent shareIntent) {
        Intent intent = new Intent(context, NewMessagingActivityMvvm.class);
        intent.setAction(shareIntent.getAction());
        intent.setType(shareIntent.getType());
        intent.putExtra(Intent.EXTRA_TEXT, shareIntent.getStringExtra(Intent.EXTRA_TEXT));
        // ACTION_SEND carries a single Parcelable stream; any other action is treated as a
        // multi-item share and copied as an ArrayList.
        if (Intent.ACTION_SEND.equals(shareIntent.getAction())) {
            intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) shareIntent.getParcelableExtra(Intent.EXTRA_STREAM));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, shareIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        }
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", roomId);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_TITLE", roomTitle);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_TYPE", roomType);
        return intent;
    }

    /**
     * Adds a message id, stored as a long, next to the room extras.
     */
    public static Intent getNewMessagingRoomActivityWithMessage(final Context context, final String roomId, final String roomTitle, final int roomType, final long messageId) {
        Intent intent = new Intent(context, NewMessagingActivityMvvm.class);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", roomId);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_TITLE", roomTitle);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_TYPE", roomType);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_MESSAGE", messageId);

        return intent;
    }

    /**
     * Lets the user pick any openable file of any MIME type; the result reaches the activity's
     * onActivityResult with request code 50968.
     */
    public static void startFilePicker(final Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        activity.startActivityForResult(intent, 50968);
    }

    public static Intent getContactInfoActivity(final Context context, String contactId, String userId) {
        return getContactInfoActivity(context, contactId, userId, false);
    }

    /**
     * The isFromDialog flag is passed through as a boolean extra for the profile screen.
     */
    public static Intent getContactInfoActivity(final Context context, String contactId, String userId, boolean isFromDialog) {
        Intent intent = new Intent(context, ProfileInfoActivity.class);
        intent.putExtra("ua.my.im.android.myua.EXTRA_CONTACT_ID", contactId);
        intent.putExtra("ua.my.im.android.myua.EXTRA_CONTACT_USER_ID", userId);
        intent.putExtra("ua.my.im.android.myua.EXTRA_FROM_DIALOG", isFromDialog);
        return intent;
    }

    /**
     * Fills room id and title from venue fields, attaches the whole venue, and sets room type 3
     * for this case; venue must be non-null.
     */
    public static Intent getMessagingRoomActivity(final Context context, final VenueEntity venue) {
        Intent intent = new Intent(context, NewMessagingActivityMvvm.class);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", venue.id);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_TITLE", venue.name);
        intent.putExtra("ua.my.im.android.myua.EXTRA_VENUE", venue);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_TYPE", 3);
        return intent;
    }


    /**
     * All report values go into a nested Bundle under "data"; item must be non-null.
     */
    public static Intent getReportIntent(final Context context, final String feedId, final int feedType, final MessageRealm item) {
        Intent intent = new Intent(context, ReportActivity.class);
        Bundle data = new Bundle();
        data.putString("feedId", feedId);
        data.putString("originId", item.getOrigin());
        data.putString("recipientId", item.getRecipient());
        data.putString("messageId", item.getId());
        data.putInt("feedType", feedType);
        Timber.v("DATA: %s", data.toString());
        intent.putExtra("data", data);
        return intent;
    }

    /**
     * Same keys as the MessageRealm overload, plus the whole entity serialized under
     * "messageEntity".
     */
    public static Intent getReportIntent(final Context context, final String feedId, final int feedType, final MessageEntity item) {
        Intent intent = new Intent(context, ReportActivity.class);
        Bundle data = new Bundle();
        data.putString("feedId", feedId);
        data.putString("originId", item.origin);
        data.putString("recipientId", item.recipient);
        data.putString("messageId", item.id);
        data.putSerializable("messageEntity", item);
        data.putInt("feedType", feedType);
        Timber.v("DATA: %s", data.toString());
        intent.putExtra("data", data);
        return intent;
    }

    /**
     * url, thumbnail URL, realm id and room type are always put, even when null. Origin, local URI
     * and feed id are only added when non-empty, so the receiver finds them absent rather than
     * empty.
     */
    public static Intent getImageMediaActivity(Context context, String url, String thumbUrl, String localUri, String realmId, String origin, int roomType, String activityId) {
        Intent intent = new Intent(context, ImageMediaActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("ua.my.im.android.myua.EXTRA_URL", url);
        bundle.putString("ua.my.im.android.myua.EXTRA_THUMBNAIL_URL", thumbUrl);
        bundle.putString("ua.my.im.android.myua.EXTRA_REALM_ID", realmId);
        if (!TextUtils.isEmpty(origin)) {
            bundle.putString("ua.my.im.android.myua.EXTRA_ORIGIN", origin);
        }
        bundle.putInt("ua.my.im.android.myua.EXTRA_ROOM_TYPE", roomType);
        if (!TextUtils.isEmpty(localUri)) {
            bundle.putString("ua.my.im.android.myua.EXTRA_LOCAL_URI", localUri);
        }
        if (!TextUtils.isEmpty(activityId)) {
            bundle.putString("ua.my.im.android.myua.EXTRA_FEED_ID", activityId);
        }

        intent.putExtras(bundle);
        return intent;
    }

    public static Intent getProfileActivity(Context context, int skipFlag) {
        Intent intent = new Intent(context, ProfileCreateActivity.class);
        // skipFlag is forwarded as an int telling the profile screen how to behave.
        intent.putExtra("ua.my.im.android.myua.EXTRA_PROFILE_EDIT_TYPE", skipFlag);
        return intent;
    }

    /**
     * quitChat is passed as a boolean next to the room id.
     */
    public static Intent getChangeAdminIntent(Context context, String roomId, boolean quitChat) {
        Intent intent = new Intent(context, ChangeRoomAdminActivity.class);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", roomId);
        intent.putExtra("ua.my.im.android.myua.EXTRA_QUIT_CHAT", quitChat);
        return intent;
    }

    public static Intent getSelectCountriesIntent(Context context, String letters) {
        Intent intent = new Intent(context, SelectCountryActivity.class);
        intent.putExtra("ua.my.im.android.myua.EXTRA_COUNTRY", letters);
        return intent;
    }

    /**
     * Returns a capture Intent that writes the photo to path. When no camera app can handle it,
     * the Intent is returned without an output URI.
     */
    public static Intent getCameraIntent(Context context, String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File file = new File(path);
            // A content Uri from the app's provider: a file Uri may not leave the app on API 24+.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "im.hassmessenger.android.provider", file));
            // Grants the camera app write access to the content URI so it can save the photo
            // there.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    public static Intent getCropScreenIntent(Context context, String filePath) {
        return getCropScreenIntent(context, filePath, false);
    }

    /**
     * isDeleteOriginal is passed through as a boolean extra next to the file path.
     */
    public static Intent getCropScreenIntent(Context context, String filePath, boolean isDeleteOriginal) {
        Intent intent = new Intent(context, CroppingActivity.class);
        intent.putExtra("path", filePath);
        intent.putExtra("delete_original", isDeleteOriginal);
        return intent;
    }

    /**
     * A package: URI naming this app opens its own details page in system settings.
     */
    public static void showApplicationSettings(Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
