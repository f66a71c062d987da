/*
 * Handles the user actions on one chat message item: resending a message that failed to send,
 * opening its image, map or file, downloading or uploading media, copying, deleting and reporting
 * it, and tapping the sender's avatar. Each instance wraps one MessageRealm together with the room
 * id, room type and contact passed to the constructor. Most actions check message.isValid() first,
 * because a Realm object can be deleted while its row is still on screen. The resend, delete and
 * contact paths do their work inside callbacks from RealmMessageHelper or ContactsCaller, so the
 * sending or navigation happens only after that Realm work reports back. Menu actions clear the
 * shared visibilityToggle, and a server-side delete sets the public deleted flag.
 */
package com.dorledor.core.screens.messaging.multiadapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.asn.MessageBuilder;
import com.dorledor.asn.Ref;
import com.dorledor.core.CommunicationBus;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.api.callers.MessageCaller;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.helpers.amazon.AS3FileHelper;
import com.dorledor.core.realm.MessageDeletedCallback;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.RealmMessageHelper;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.listeners.BaseCallerCallback;
import com.dorledor.core.screens.listeners.MessageSavedCallback;
import com.dorledor.core.screens.messaging.synchronization.DownloadingService;
import com.dorledor.core.websocket.CoreWSMessenger;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.Delete;
import ua.my.im.android.myua.objects.roster.EnumConstants;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.MediaEntity;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;

public class BaseMessageItemEventHandler {
    /**
     * The Realm message this handler acts on. It is fixed at construction, and any read of it may
     * fail once the object becomes invalid.
     */
    private final MessageRealm message;
    /**
     * The current user's id for this feed type. It is resolved once in the constructor and passed
     * to every markMessagesAsDeleted call.
     */
    private final String myId;
    /**
     * Public observable that is set to true only after a delete for a sent message has been
     * dispatched over the websocket.
     */
    public ObservableBoolean deleted = new ObservableBoolean(false);
    private String roomId;
    /**
     * Overwritten by the constructor's feedType. Room types 2 and 3 change how the avatar and
     * report actions behave.
     */
    private int roomType = 1;
    /**
     * Starts as a private observable until setVisibilityToggle swaps in a shared one. Copy, delete
     * and report clear it before their validity check, so the menu closes even for an invalid
     * message.
     */
    private ObservableBoolean visibilityToggle = new ObservableBoolean();
    private ContactRealmWrapper contact;

    public BaseMessageItemEventHandler(MessageRealm messageRealm, int feedType, String roomId, ContactRealmWrapper contact) {
        this.roomType = feedType;
        this.message = messageRealm;
        this.roomId = roomId;
        this.myId = ProfileRealm.getUserIdByFeedType(feedType);
        this.contact = contact;

    }

    private int getRoomType() {
        return roomType;
    }

    private String getRoomId() {
        return roomId;
    }

    /**
     * Resends a message that failed to send. Every branch first removes the old preview and only
     * then builds and sends a new message from inside the removeMessagePreview callback. The
     * branch is chosen by kind, and for the default kinds also by whether media is attached.
     */
    public void refreshNotSentEvent(View view) {
        Timber.i("refreshNotSentEvent");
        // All values are copied out of the Realm object up front. The later callbacks and the
        // geocoding thread use only these copies, because a Realm managed object cannot be read
        // from another thread.
        MessageRealm item = message;
        if (!item.isValid()) return;
        final String id = item.getId();
        final String payload = item.getPayload();
        final String localUri = item.getLocalMessageUri();
        Timber.i("Local uri document: %s", localUri);
        final int kind = item.getKind();
        boolean hasMedia =
                item.getMedia().size() != 0;
        String url = "";
        int d = 0;
        final ArrayList<String> set = new ArrayList<>();
        // url and duration come from the first media entry. The set of links is filled only when
        // there are two or more entries, and then it holds every link including the first. With 3
        // media it holds 3 links; with 1 media it stays empty.
        if (hasMedia) {
            url = item.getMedia().first().getLink();
            d = item.getMedia().first().getDuration();
            if (item.getMedia().size() > 1) {
                for (MediaEntityRealm e : item.getMedia())
                    set.add(e.getLink());
            }
        }

        // duration only for audio messages
        final int duration = d;
        switch (kind) {
            // Kinds 1 and 7 resend only the payload, with no location and no media URL.
            case 1:
            case 7:
                RealmMessageHelper.removeMessagePreview(id, getRoomType(), new MessageSavedCallback() {
                    @Override
                    public void messageSaved(String preId) {
                        Message message = MessageBuilder.build(kind, getRoomType(), getRoomId(), payload, null, null);
                        resendMessage(message, null);
                    }
                });
                break;
            case 5:
                // The location is rebuilt from the stored latitude and longitude so that it can be
                // passed to MessageBuilder.
                final Location finalLocation = new Location("");
                finalLocation.setLatitude(item.getLat());
                finalLocation.setLongitude(item.getLon());
                // Geocoding runs on a worker thread, and the rebuild runs later on the main looper.
                final Handler handler = new Handler(Looper.getMainLooper());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The message text stays empty unless the payload is empty and the
                        // geocoder returns an address.
                        String messageString = "";

                        if (TextUtils.isEmpty(payload)) {
                            Geocoder geocoder = new Geocoder(view.getContext(), Locale.getDefault());

                            List<Address> result = null;
                            String addressString = "";
                            String cityString = "";
                            try {
                                // At most one result is requested from the geocoder.
                                result = geocoder.getFromLocation(finalLocation.getLatitude(), finalLocation.getLongitude(), 1);
                                if (result != null && result.size() > 0) {
                                    android.location.Address address = result.get(0);
                                    if (address.getMaxAddressLineIndex() >= 0) {
                                        addressString = address.getAddressLine(0);
                                    }
                                    if (address.getMaxAddressLineIndex() >= 1) {
                                        cityString = address.getAddressLine(1);
                                    }
                                    if (!TextUtils.isEmpty(cityString))
                                        messageString += cityString;
                                    if (!TextUtils.isEmpty(addressString))
                                        messageString += ", " + addressString;
                                }
                            } catch (IOException e) {
                                Timber.e(e, e.getMessage());
                            }
                        }
                        final String finalMessageString = messageString;
                        // Posting to the main-looper handler moves the Realm preview removal and
                        // the send off the worker thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                RealmMessageHelper.removeMessagePreview(id, getRoomType(), new MessageSavedCallback() {
                                    @Override
                                    public void messageSaved(String preId) {
                                        resendMessage(MessageBuilder.build(kind, getRoomType(), getRoomId(), finalMessageString, finalLocation, null), null);
                                    }
                                });
                            }
                        });
                    }
                }).start();
                break;
            default:
                // With no media attached, kind 2 is re-formed as an image from the local URI, kind
                // 6 as a document, and kind 4 as audio using the payload and stored duration. Any
                // other kind is rebuilt and resent with the local URI.
                if (!hasMedia) {
                    RealmMessageHelper.removeMessagePreview(id, getRoomType(), new MessageSavedCallback() {
                        @Override
                        public void messageSaved(String preId) {
                            if (kind == 2) {
                                MessageCaller.formImageAndSend(TeamLinkApplication.getTeamLinkApplication(), localUri, getRoomType(), getRoomId(), null, kind);
                            } else if (kind == 6) {
                                MessageCaller.sendDocumentWithPreview(view.getContext(), Uri.parse(localUri), getRoomType(), getRoomId(), null);
                            } else if (kind == 4) {
                                MessageCaller.formAudioMessageAndSend(localUri, payload, getRoomType(), getRoomId(), null, duration);
                            } else {
                                resendMessage(MessageBuilder.build(kind, getRoomType(), getRoomId(), payload, null, null), localUri);
                            }
                        }
                    });
                    break;
                }
                // With media attached, the same dispatch applies. The one difference is the
                // fallback build, which also carries the first media's URL.
                final String finalUrl = url;
                RealmMessageHelper.removeMessagePreview(id, getRoomType(), new MessageSavedCallback() {
                    @Override
                    public void messageSaved(String preId) {
                        // A non-empty set means the image message had several photos, so all of
                        // their links are sent together as one message.
                        if (kind == 2 && set.size() > 0) {
                            MessageCaller.formNumberOfImagesInOneMessage(TeamLinkApplication.getTeamLinkApplication(), set, getRoomType(), getRoomId());
                        } else if (kind == 2) {
                            MessageCaller.formImageAndSend(TeamLinkApplication.getTeamLinkApplication(), localUri, getRoomType(), getRoomId(), null, kind);
                        } else if (kind == 6) {
                            MessageCaller.sendDocumentWithPreview(view.getContext(), Uri.parse(localUri), getRoomType(), getRoomId(), null);
                        } else if (kind == 4) {
                            MessageCaller.formAudioMessageAndSend(localUri, payload, getRoomType(), getRoomId(), null, duration);
                        } else {
                            Message message = MessageBuilder.build(kind, getRoomType(), getRoomId(), payload,
                                    null, finalUrl);
                            resendMessage(message, localUri);
                        }
                    }
                });
                break;
        }
    }

    public void locationClick(View view, MessageRealm item) {
        Utils.checkMapsOnBoardAndStart(view.getContext(), item);
    }

    /**
     * Location messages open the map. Every other kind opens the image viewer with the first
     * media's link and thumbnail plus the local URI, using empty strings for any that are missing.
     */
    public void imageMediaClick(View view) {
        if (!message.isValid()) return;
        if (message.getKind() == 5) {
            locationClick(view, message);
        } else {
            String url = "";
            String localUri = "";
            String thumbnail = "";
            if (!TextUtils.isEmpty(message.getLocalMessageUri())) {
                localUri = message.getLocalMessageUri();
            }

            if (message.getMedia() != null && message.getMedia().size() > 0 && message.getMedia().get(0) != null) {
                url = message.getMedia().get(0).getLink();
                thumbnail = message.getMedia().get(0).getThumbnail();
            }
            try {
                String origin = message.getOrigin();
                view.getContext().startActivity(Intents
                        .getImageMediaActivity(view.getContext(), url, thumbnail, localUri, message.getId(), origin, getRoomType(), message.getFeedId()));
            } catch (IllegalStateException e) {
                Timber.e(e, e.getMessage());
            }
        }

    }


    /**
     * Three paths. While the message is uploading, it posts the transfer id to AS3FileHelper's bus
     * channel and removes the preview. If a download has already made progress (loadingIndicator >
     * 0), it sends an empty bundle to DownloadingService over the bus. Otherwise it asks for media
     * permission and then starts DownloadingService.
     */
    public void onDownLoadClick(final View v) {
        if (!message.isValid()) return;

        if (!message.isMessageUploading()) {
            //trying to continue download
            if (message.getLoadingIndicator() > 0) {
                // if content start loading continue
                CommunicationBus.sendMessage(DownloadingService.class.getCanonicalName(), new Bundle());
            } else {
                // if content not start loading load it

                PermissionHelper.checkMedia(ActivityUtils.scanForActivity(v.getContext()), new PermissionHelper.GrantPermissionCallback() {
                    @Override
                    public void granted() {
                        Intent intent = new Intent(v.getContext(), DownloadingService.class);
                        // Reads media index 0, so this path expects the message to have at least
                        // one media entry.
                        intent.putExtra("url", message.getMedia().get(0).getLink());
                        intent.putExtra("id", message.getId());
                        v.getContext().startService(intent);
                    }

                    @Override
                    public void denied() {
                        /*empty*/
                    }
                });
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("transferId", message.getTransferId());
            CommunicationBus.sendMessage(AS3FileHelper.class.getCanonicalName(), bundle);
            RealmMessageHelper.removeMessagePreview(message.getId(), roomType, null);
        }
    }


    /**
     * If the message has a local file, it opens it in an external viewer; otherwise it falls back
     * to the download flow.
     */
    public void openFile(View view) {

        Log.e("YEL", "local uri:" + message.getLocalMessageUri());
        if (!TextUtils.isEmpty(message.getLocalMessageUri())) {
            try {
                File document = new File(message.getLocalMessageUri());
                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the provider's configured paths; that exception lands in the catch
                // below.
                Uri myUri = FileProvider.getUriForFile(view.getContext(), "im.hassmessenger.android.provider", document);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The MIME type is taken from the file extension. When it is unknown, only the
                // data URI is set and the receiving app must work out the type itself.
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtensionFromUrl(message.getLocalMessageUri()));
                if (TextUtils.isEmpty(type)) {
                    intent.setData(myUri);
                } else {
                    intent.setDataAndType(myUri, type);
                }
                // NO_HISTORY keeps the viewer activity out of the back stack, and the read grant
                // lets it open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                view.getContext().startActivity(intent);
            } catch (Exception e1) {
                Timber.e(e1, e1.getMessage());
                SnackbarHelper.fire(view, e1.getLocalizedMessage(), 0);
            }
        } else {
            onDownLoadClick(view);
        }
    }

    /**
     * Copies the payload to the clipboard as plain text with an empty label.
     */
    public void copyActionClick(final View view) {
        visibilityToggle.set(false);
        if (message == null || !message.isValid()) return;

        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", message.getPayload());
        clipboard.setPrimaryClip(clip);
    }

    public void deleteActionClick(final View view) {
        visibilityToggle.set(false);
        if (message == null || !message.isValid()) return;

        deleteMessage(message);
    }

    /**
     * In room type 3, the report is built from a MessageEntity snapshot and filed under roomId.
     * Other room types pass the Realm item itself, with its own feed id.
     */
    public void reportActionClick(final View view) {

        visibilityToggle.set(false);
        if (message == null || !message.isValid()) return;
        if (roomType == 3) {
            MessageEntity entity = new MessageEntity();
            entity.id = message.getId();
            entity.origin = message.getOrigin();
            entity.recipient = message.getRecipient();
            entity.kind = message.getKind();
            entity.type = message.getType();
            entity.payload = message.getPayload();

            if (entity.kind == 1 || entity.kind == 7) {
                // text and GIF messages carry no geo or media
            } else if (entity.kind == 5) {
                // geo holds latitude first, then longitude.
                entity.geo = new ArrayList<>();
                entity.geo.add(message.getLat());
                entity.geo.add(message.getLon());
            } else {
                // Only the first media entry is reported. Its thumbnail is included only for kind
                // 2.
                RealmList<MediaEntityRealm> media = message.getMedia();
                if (media.size() > 0) {
                    MediaEntityRealm mediaEntityRealm = media.get(0);
                    MediaEntity mediaEntity = new MediaEntity();
                    mediaEntity.link = mediaEntityRealm.getLink();
                    mediaEntity.type = mediaEntityRealm.getType();
                    if (entity.kind == 2) {
                        mediaEntity.thumbnail = mediaEntityRealm.getThumbnail();
                    }

                    ArrayList<MediaEntity> mediaEntities = new ArrayList<>();
                    mediaEntities.add(mediaEntity);
                    entity.media = mediaEntities;
                }
            }
            reportMessage(view.getContext(), entity, roomId);
        } else {
            reportMessage(view.getContext(), message);
        }
    }

    /**
     * Taps on your own messages are ignored. The view is disabled so repeated taps do nothing
     * until the action ends. Room types 2 and 3 open a chat with the sender; all other room types
     * show contact info.
     */
    public void onAvatarClick(View view) {
        if (!message.isValid()) return;
        if (message.getOrigin().equals(ProfileRealm.getUserIdByFeedType(roomType))) return;
        view.setEnabled(false);
        if (roomType != 3 && roomType != 2) {
            showContactInfo(view.getContext(), contact);
            view.setEnabled(true);
        } else {
            startChatWithContact(view, contact, message);
        }
    }

    private void startChatWithContact(View view, ContactRealmWrapper contactEntity, MessageRealm item) {
        // Chats opened from room type 3 use type 4; all other rooms use type 1.
        int type = 1;
        if (roomType == 3)
            type = 4;
        String userId = contactEntity.getUserId();
        String chatWithName = contactEntity.getName();
        startChatMessagingActivity(view, userId, chatWithName, type);
    }

    /**
     * Looks up the contact by its lowercased user id in the room Realm. If the contact is found,
     * it either shows a toast for a spammer status or opens the chat. If not, it fetches the
     * contact from the server and re-checks in the success callback. Every path re-enables the
     * view.
     */
    private void startChatMessagingActivity(final View view, final String userId, final String chatWithName, final int type) {
        final Realm contactRealm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
        ContactEntityRealm entityRealm = contactRealm.where(ContactEntityRealm.class).equalTo("userId", userId.toLowerCase()).findFirst();
        if (entityRealm == null) {
            ContactsCaller.getContactById(null, userId, new BaseCallerCallback() {
                @Override
                public void error(ErrorResp errorResp) {
                    // The contact could not be fetched: the Realm is closed, the view re-enabled
                    // and a "user does not exist" toast shown.
                    contactRealm.close();
                    view.setEnabled(true);
                    Toast.makeText(view.getContext(), R.string.informer_contact_user_not_exist, Toast.LENGTH_LONG).show();
                }

                @Override
                public void success() {
                    contactRealm.close();
                    // A new Realm instance is opened for the re-query after the first one was
                    // closed above.
                    Realm contactRealm2 = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
                    ContactEntityRealm entityRealm2 = contactRealm2.where(ContactEntityRealm.class).equalTo("userId", userId).findFirst();

                    if (entityRealm2 != null && (entityRealm2.getStatus() == EnumConstants.CONTACT_STATUS_SPAMMER || entityRealm2.getStatus() == EnumConstants.CONTACT_STATUS_I_AM_SPAMMER)) {
                        // The toast text is picked by the contact's status code.
                        switch (entityRealm2.getStatus()) {
                            case 5:
                                Toast.makeText(view.getContext(), R.string.informer_contact_you_cannot_see_info_for_this_user, Toast.LENGTH_LONG).show();
                                break;
                            case 6:
                                Toast.makeText(view.getContext(), R.string.informer_contact_you_mark_as_spam, Toast.LENGTH_LONG).show();
                                break;
                            case 7:
                                Toast.makeText(view.getContext(), R.string.informer_contact_you_cannot_write_this_user, Toast.LENGTH_LONG).show();
                                break;
                        }
                    } else if (entityRealm2 == null) {
                        Toast.makeText(view.getContext(), R.string.informer_contact_you_cannot_see_info_for_this_user, Toast.LENGTH_LONG).show();
                    } else {
                        view.getContext().startActivity(Intents
                                .getNewMessagingRoomActivity(view.getContext(), userId, chatWithName, type));
                    }
                    MyUaRealmHelper.close(contactRealm2);
                    view.setEnabled(true);
                }
            });
        } else {
            if (entityRealm.getStatus() == EnumConstants.CONTACT_STATUS_SPAMMER || entityRealm.getStatus() == EnumConstants.CONTACT_STATUS_I_AM_SPAMMER) {
                switch (entityRealm.getStatus()) {
                    case 5:
                        Toast.makeText(view.getContext(), R.string.informer_contact_you_cannot_see_info_for_this_user, Toast.LENGTH_LONG).show();
                        break;
                    case 6:
                        Toast.makeText(view.getContext(), R.string.informer_contact_you_mark_as_spam, Toast.LENGTH_LONG).show();
                        break;
                    case 7:
                        Toast.makeText(view.getContext(), R.string.informer_contact_you_cannot_write_this_user, Toast.LENGTH_LONG).show();
                        break;
                }
            } else {
                view.getContext().startActivity(Intents
                        .getNewMessagingRoomActivity(view.getContext(), userId, chatWithName, type));
            }
            view.setEnabled(true);
        }
        MyUaRealmHelper.close(contactRealm);
    }

    /**
     * Messages that were never sent are only marked deleted locally. Sent messages are marked
     * locally first, and the callback then sends a Delete tuple over the websocket and sets
     * deleted.
     */
    public void deleteMessage(final MessageRealm item) {
        visibilityToggle.set(false);
        if (!item.isValid()) return;
        if (item.isNotSent()) {
            RealmMessageHelper.markMessagesAsDeleted(TeamLinkApplication.getTeamLinkApplication(), item.getId(), getRoomType(), null, myId);
        } else {
            final Delete delete = new Delete();
            // The same ref is stored in the Delete object and passed to sendClientTupleMsg.
            delete.ref = Ref.getRef();
            delete.ids = new ArrayList<>();
            delete.ids.add(item.getId());
            delete.feedId = roomId;
            delete.feedType = getRoomType();
            RealmMessageHelper.markMessagesAsDeleted(TeamLinkApplication.getTeamLinkApplication(), item.getId(), getRoomType(), new MessageDeletedCallback() {
                @Override
                public void messageSaved(List<String> messageIds) {
                    CoreWSMessenger.get().sendClientTupleMsg(delete, delete.ref, null);
                    BaseMessageItemEventHandler.this.deleted.set(true);//assume that everything is ok.
                }
            }, myId);
        }
    }

    private void resendMessage(Message message, String localUri) {
        MessageCaller.sendMessageWithPreview(message, localUri);
    }


    /**
     * Report overload for a Realm item; the feed id comes from the item itself.
     */
    private void reportMessage(Context context, MessageRealm item) {
        context.startActivity(Intents.getReportIntent(context, item.getFeedId(), roomType, item));
    }


    /**
     * Report overload for a snapshot entity; the caller supplies the feed id.
     */
    private void reportMessage(Context context, MessageEntity entity, String feedId) {
        context.startActivity(Intents.getReportIntent(context, feedId, roomType, entity));
    }

    /**
     * Does nothing in room type 3 or for a contact flagged as spamming.
     */
    private void showContactInfo(Context context, ContactRealmWrapper user) {
        if (roomType != 3) {
            if (!user.isSpamming())
                context.startActivity(Intents.getContactInfoActivity(context, "", user.getUserId(), true));
        }
    }

    /**
     * Replaces the toggle with one shared from outside, so the menu actions here clear the owner's
     * flag.
     */
    public void setVisibilityToggle(ObservableBoolean visibilityToggle) {
        this.visibilityToggle = visibilityToggle;
    }

    public void setContact(ContactRealmWrapper contact) {
        this.contact = contact;
    }
}
