/*
 * Handles the Reply action attached to chat notifications. MessageReceivedNotification creates the
 * broadcast intent with getDirectReplyMessageIntent, which carries the original message, the
 * notification id and the title. onReceive reads any typed reply from RemoteInput. If there is
 * one, it sends the reply as a new message to the IM endpoint over HTTP. Without reply text it
 * opens the chat room, or DirectReplyActivity when the application is not initialized. In every
 * branch the originating notification is then cancelled.
 */
package com.dorledor.core.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.RemoteInput;
import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.body.StreamBody;
import com.dorledor.asn.MessageBuilder;
import com.dorledor.asn.Ref;
import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.ApiConstants;
import com.dorledor.core.api.IDRosterParser;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PreferenceHelper;

import java.io.ByteArrayInputStream;

import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageReceived;

public class NotificationAnsweredReceiver extends BroadcastReceiver {
	
	public static String KEY_NOTIFICATION_ID = "key_notification_id";
	public static String KEY_TITLE = "key_title";
	public static String KEY_MESSAGE = "key_message";
	
	
	public NotificationAnsweredReceiver() {
	
	}
	
	/**
	 * The action string must match the check in onReceive. The message is stored as a Serializable
	 * so onReceive can cast it back to MessageReceived.
	 */
	public static Intent getDirectReplyMessageIntent(Context context, int id, String title, MessageReceived message) {
		Intent directReplyMessageIntent = new Intent(context, NotificationAnsweredReceiver.class);
		directReplyMessageIntent.setAction("DIRECT_REPLY_ACTION");
		
		Bundle extras = new Bundle();
		extras.putSerializable(KEY_MESSAGE, message);
		extras.putInt(KEY_NOTIFICATION_ID, id);
		extras.putString(KEY_TITLE, title);
		directReplyMessageIntent.putExtras(extras);
		return directReplyMessageIntent;
	}
	
	/**
	 * Returns null when the intent carries no RemoteInput results, which onReceive treats as "open
	 * the room" rather than "send".
	 */
	public CharSequence getReplyMessage(Intent intent) {
		Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
		if (remoteInput != null) {
			return remoteInput.getCharSequence("KEY_DIRECT_REPLY");
		}
		return null;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("DIRECT_REPLY_ACTION")) {
			
			CharSequence message = getReplyMessage(intent);
			
			Bundle extras = intent.getExtras();
			MessageReceived messageReceived = (MessageReceived) extras.getSerializable(KEY_MESSAGE);
			Log.e("NotificationReceiver", "message=" + message);
			// Falls back to id 1 when the extra is absent, so cancellation then targets
			// notification 1.
			int id = intent.getIntExtra(KEY_NOTIFICATION_ID, 1);
			
			if (message != null) {
				// The reply is addressed to the same feed type and feed id as the notified message
				// and gets a fresh ref. It is serialized to bytes and posted asynchronously; the
				// notification is cancelled without waiting for the response.
				Message text = MessageBuilder.build(1,
						messageReceived.feedType,
						messageReceived.feedId,
						message.toString(),
						null,
						null);
				text.ref = Ref.getRef();
				
				String url = ApiConstants.getIMEndpointWithToken() + PreferenceHelper.getAuthToken();
				url = MyUaApi.addVersionToBody(url);
				AsyncHttpPost request = new AsyncHttpPost(url);
				
				// the default timeout is extended tenfold
				int timeout = request.getTimeout() * 10;
				request.setTimeout(timeout);
				
				byte[] bytes = RosterObjectHydrator.generateBytesToSendFromObject(text);
				StreamBody body = new StreamBody(new ByteArrayInputStream(bytes), bytes.length);
				request.setBody(body);
				
				AsyncHttpClient.getDefaultInstance().execute(request, new IDRosterParser<>(), null);
				
				updateNotification(context, id);
			} else {
				// ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade before the room
				// opens. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
				// receiver context.
				if(TeamLinkApplication.isCurrentInitialized) {
					Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
					context.sendBroadcast(it);
					
					Intent openRoom = Intents.getNewMessagingRoomActivity(context,
							messageReceived.feedId,
							extras.getString(KEY_TITLE),
							messageReceived.feedType);
					openRoom.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(openRoom);
				} else {
					// All original extras, including the message and title, are forwarded so
					// DirectReplyActivity receives the same data.
					Intent intent2 = new Intent(context, DirectReplyActivity.class);
					intent2.putExtras(extras);
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent2);
				}
				updateNotification(context, id);
			}
			
		}
	}
	
	private void updateNotification(Context context, int id) {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		notificationManager.cancel(id);
	}
}
