/*
 * Backs a direct-reply screen for a received message. The constructor loads the stored copy of the
 * message and its sender through DirectReplyDao, then inflates a view item for it as childView.
 * The send button posts the entered text as a serialized message and closes the hosting activity.
 * The open button launches the full messaging screen for the same feed.
 */
package com.dorledor.core.notifications;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.body.StreamBody;
import com.dorledor.BR;
import com.dorledor.asn.MessageBuilder;
import com.dorledor.asn.Ref;
import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.api.ApiConstants;
import com.dorledor.core.api.IDRosterParser;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.messaging.NewMessagingActivityMvvm;
import com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem;
import com.dorledor.core.screens.messaging.multiadapter.models.ViewItemCreator;

import java.io.ByteArrayInputStream;

import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageReceived;

public class DirectReplyViewModel {

    private final MessageReceived message;
    private final DirectReplyDao directDao;
    private final ContactRealmWrapper contactRealmWrapper;
    /**
     * Holds the reply text, which clickSendButton reads as the message body.
     */
    public ObservableString enteredText = new ObservableString();
    public View childView;

    public DirectReplyViewModel(MessageReceived message, LayoutInflater inflate) {
        this.message = message;
        directDao = new DirectReplyDao(message.message.id);
        // The contact is looked up by the message's origin, so the wrapper and the title refer to
        // the sender.
        contactRealmWrapper = new ContactRealmWrapper(directDao.getContact(message.message.origin));
        BaseViewItem mo = ViewItemCreator.createFromMessageType(directDao.getMessage(), contactRealmWrapper, message.feedType);
        // The item's viewType serves as the layout resource, inflated without a parent and not
        // attached, so the caller places childView itself.
        ViewDataBinding childBinding = DataBindingUtil.inflate(inflate, mo.viewType(), null, false);

        // The date header and status text are hidden before the item is bound.
        mo.setHeaderDateVisibility(false);
        mo.setStatusTextVisibility(false);

        childBinding.setVariable(BR.item, mo);
        childView = childBinding.getRoot();
    }

    public String getViewTitle() {
        // Feed type 2 is a group chat, titled by its topic
        return message.feedType == 2 ? directDao.getChatUpdateName(message.feedId) : contactRealmWrapper.getName();
    }

    public View getChildView() {
        return childView;
    }

    public void clickSendButton(View v) {
        Message msg = MessageBuilder.build(1, message.feedType, message.feedId,
                enteredText.get(), null, null);
        msg.ref = Ref.getRef();
        // The auth token is appended to the endpoint, and then addVersionToBody adds the version.
        String msgUrl = ApiConstants.getIMEndpointWithToken() + PreferenceHelper.getAuthToken();
        msgUrl = MyUaApi.addVersionToBody(msgUrl);
        AsyncHttpPost msgRequest = new AsyncHttpPost(msgUrl);
        // Allows ten times the request's default timeout.
        msgRequest.setTimeout( msgRequest.getTimeout()*10 );
        byte[] messageBytes = RosterObjectHydrator.generateBytesToSendFromObject(msg);
        StreamBody streamBody = new StreamBody(new ByteArrayInputStream(messageBytes), messageBytes.length);
        msgRequest.setBody(streamBody);
        // No callback is passed, so the send result is not observed here.
        AsyncHttpClient.getDefaultInstance().execute(msgRequest, new IDRosterParser<>(), null);
        // The activity closes right after the request is queued, while the POST runs on
        // asynchronously.
        ActivityUtils.scanForActivity(v.getContext()).finish();
    }

    public void clickCloseButton(View v) {
        ActivityUtils.scanForActivity(v.getContext()).finish();
    }

    public void clickOpenChat(View view) {
        Intent intent = new Intent(view.getContext(), NewMessagingActivityMvvm.class);

        // The prepared intent is handed to the helper with the feed id, title and feed type, and
        // the intent the helper returns is the one started.
        view.getContext()
                .startActivity(Intents.getNewMessagingRoomActivityWithShare(view.getContext(), message.feedId, getViewTitle(), message.feedType, intent));
    }
}
