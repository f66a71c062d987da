/*
 * Turns incoming chat messages into Android system notifications. Venue feeds (feedType 3) go
 * through showVenueNotification, which builds a VenueEntity from the local Realm room store and
 * posts a notification that opens that venue's room. Other feed types go through
 * showPushNotification. It ignores messages sent by the current user or already stored, works out
 * a title from stored chat updates and contacts (fetching them from the server when missing),
 * stores the message and acknowledges delivery. Preference checks (global switch, per-feed switch,
 * do-not-disturb window) gate each path before posting. Notification and PendingIntent ids derive
 * from the feed id, so a newer message in the same feed replaces that feed's notification.
 */
package com.dorledor.core.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;

import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.StringUtils;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.RealmMessageHelper;
import com.dorledor.core.realm.RealmRoomHelper;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.VenueRealm;
import com.dorledor.core.screens.listeners.BaseCallerCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;

import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.MessageReceived;
import ua.my.im.android.myua.objects.roster.Pointer;
import ua.my.im.android.myua.objects.roster.VenueEntity;

public class MessageReceivedNotification {
	
	/**
	 * Public entry for venue messages. It does nothing unless feedType is 3, the sender's origin
	 * differs from the public user id, and notifications are enabled for this feed.
	 */
	public static void showVenueNotification(final MessageReceived messageReceived, final TeamLinkApplication context) {
		if (messageReceived.feedType == 3) {
			String mainUserId = ProfileRealm.getPublicUserId();
			if (!messageReceived.message.origin.equals(mainUserId) && PreferenceHelper.isReceiveNotifications(messageReceived.feedId)) {
				Realm realm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
				String venueUsername;
				ContactEntityRealm ce = realm.where(ContactEntityRealm.class).equalTo("userId", messageReceived.message.origin).findFirst();
				if (ce != null) {
					venueUsername = ce.getName();
				} else {
					venueUsername = messageReceived.message.venueUsername;
				}
				
				// When the venue is stored locally, its fields are copied into a plain
				// VenueEntity, which becomes the notification title and the target of the
				// open-room intent. The Realm can be closed before posting because only the copy
				// is used afterwards.
				VenueRealm venueRealm = realm.where(VenueRealm.class).equalTo("id", messageReceived.feedId).findFirst();
				if(venueRealm != null) {
					venueUsername = venueRealm.getName();
					VenueEntity value = new VenueEntity();
					value.name = venueRealm.getName();
					value.geo = new ArrayList<Double>();
					value.geo.add(venueRealm.getLat());
					value.geo.add(venueRealm.getLon());
					value.starred = venueRealm.isStarred();
					value.address = venueRealm.getAddress();
					value.attendees = venueRealm.getAttendees();
					value.category = venueRealm.getCategory();
					value.information = venueRealm.getDescription();
					value.distance = venueRealm.getDistance();
					value.id = venueRealm.getId();
					value.image = venueRealm.getImage();
					realm.close();
					showVenueNotification(context, messageReceived, value);
				} else {
					realm.close();
					// Unknown venue: a VenueEntity holding only the generic localized venue label
					// serves as both title and intent target.
					String venueName = context.getResources().getString(R.string.common_venue);
					VenueEntity value = new VenueEntity();
					value.name = venueName;
					showVenueNotification(context, messageReceived, value);
				}
			}
		}
	}
	
	/**
	 * Posts only when global notifications are on and the current time is outside the
	 * do-not-disturb window. Sound is added only while the app is not active and global sound is
	 * enabled. Tapping the notification dismisses it.
	 */
	private static void showVenueNotification(final TeamLinkApplication context, final MessageReceived messageReceived, final VenueEntity venueEntity) {
		
		if (PreferenceHelper.getGlobalNotificationsEnabled() && checkIfDoNotDisturbTimeValid()) {
			
			String payload = formPayload(messageReceived, context);
			
			NotificationCompat.Builder mBuilder = new android.support.v7.app.NotificationCompat.Builder(context.getApplicationContext())
					.setContentTitle(venueEntity.name)
					.setContentText(payload)
					.setLights(0x66F57C00, 1000, 1000)
					.setSmallIcon(R.drawable.ic_push_icon);
			
			Intent openRoom = Intents.getMessagingRoomActivity(context.getApplicationContext(),
					venueEntity);
			
			// The request code is derived from the feed id, so each venue keeps its own
			// PendingIntent and FLAG_UPDATE_CURRENT only refreshes that venue's extras.
			PendingIntent resultPendingIntent =
					PendingIntent.getActivity(
							context.getApplicationContext(),
							StringUtils.getNotificationIdFromFeedId(messageReceived.feedId),
							openRoom,
							PendingIntent.FLAG_UPDATE_CURRENT
					);
			
			mBuilder.setContentIntent(resultPendingIntent);
			mBuilder.setAutoCancel(true);
			if (!PreferenceHelper.isAppActive()) {
				if (PreferenceHelper.getGlobalSoundEnabled()) {
					mBuilder.setSound(getNotificationSound());
				}
			}
			
			// notification id is derived from the feed id
			int id = StringUtils.getNotificationIdFromFeedId(messageReceived.feedId);
			NotificationManagerCompat mNotifyMgr = NotificationManagerCompat.from(context);
			mNotifyMgr.notify(id, mBuilder.build());
		}
	}
	
	/**
	 * Public entry for non-venue messages. It always passes playRingtone as true, which enables
	 * both the sound and the main-thread room update further down.
	 */
	public static void showPushNotification(final MessageReceived messageReceived, final TeamLinkApplication context) {
		showPushNotification(messageReceived, true, context);
	}
	
	/**
	 * The sender check compares against the public user id for feedType 4 and the main user id for
	 * other types. A null origin counts as not sent by the owner. A message whose id is already in
	 * the messages Realm returns early, so a message received twice yields one notification.
	 */
	private static void showPushNotification(final MessageReceived messageReceived, final boolean playRingtone, final TeamLinkApplication context) {
		if (messageReceived.feedType != 3) {
			String mainUserId;
			if (messageReceived.feedType == 4) {
				mainUserId = ProfileRealm.getPublicUserId();
			} else {
				mainUserId = ProfileRealm.getMainUserId();
			}

			boolean sentByOwner;
			if (messageReceived.message.origin != null && messageReceived.message.origin.equals(mainUserId)) {
				sentByOwner = true;
			} else {
				sentByOwner = false;
			}
			
			if (!sentByOwner) {
				Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
				final MessageRealm messageRealm = realm.where(MessageRealm.class).equalTo("id", messageReceived.message.id).findFirst();
				if (messageRealm != null) {
					// message is already known, nothing to notify about
					realm.close();
					return;
				} else {
					realm.close();
					
					// Title rules. A chat update with feedType 2 uses the room topic, or the
					// generic group-chat label when the topic is empty. Any other chat uses the
					// name of the contact whose userId equals the feedId. Missing contacts are
					// fetched through ContactsCaller and the lookup is repeated in success. On
					// error no notification is shown.
					Realm realm2 = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
					final ChatUpdateRealm chatUpdate = realm2.where(ChatUpdateRealm.class).equalTo("feedId", messageReceived.feedId).findFirst();
					if (chatUpdate != null) {
						if (chatUpdate.getFeedType() == 2) {
							formPayloadAndShowNotification(!TextUtils.isEmpty(chatUpdate.getRoom().getTopic()) ? chatUpdate.getRoom().getTopic() : context.getString(R.string.chat_screen_group_chat), messageReceived, playRingtone, context);
							realm2.close();
						} else {
							ContactEntityRealm ce = realm2.where(ContactEntityRealm.class).equalTo("userId", messageReceived.feedId).findFirst();
							if (ce != null) {
								formPayloadAndShowNotification(ce.getName(), messageReceived, playRingtone, context);
								realm2.close();
							} else {
								realm2.close();
								ContactsCaller.getContactById(null, messageReceived.feedId, new BaseCallerCallback() {
									@Override
									public void success() {
										Realm contactRealm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
										ContactEntityRealm ce = contactRealm.where(ContactEntityRealm.class).equalTo("userId", messageReceived.feedId).findFirst();
										String topic = ce.getName();
										formPayloadAndShowNotification(topic, messageReceived, playRingtone, context);
										contactRealm.close();
									}
									
									@Override
									public void error(ErrorResp errorResp) {
									
									}
								});
							}
						}
					} else {
						// No chat update is stored for this feed, so it is requested by feed id
						// and type. The success callback repeats the same title rules against a
						// fresh Realm.
						ChatUpdatesCaller.getChatUpdateById(messageReceived.feedId, messageReceived.feedType, 1, new BaseCallerCallback() {
							@Override
							public void success() {
								Realm realm3 = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
								final ChatUpdateRealm chatUpdate = realm3.where(ChatUpdateRealm.class).equalTo("feedId", messageReceived.feedId).findFirst();
								if (chatUpdate != null) {
									if (chatUpdate.getFeedType() == 2) {
										formPayloadAndShowNotification(!TextUtils.isEmpty(chatUpdate.getRoom().getTopic()) ? chatUpdate.getRoom().getTopic() : context.getString(R.string.chat_screen_group_chat), messageReceived, playRingtone, context);
									} else {
										ContactEntityRealm ce = realm3.where(ContactEntityRealm.class).equalTo("userId", messageReceived.feedId).findFirst();
										if (ce != null) {
											formPayloadAndShowNotification(ce.getName(), messageReceived, playRingtone, context);
										} else {
											ContactsCaller.getContactById(null, messageReceived.feedId, new BaseCallerCallback() {
												@Override
												public void success() {
													Realm contactRealm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
													ContactEntityRealm ce = contactRealm.where(ContactEntityRealm.class).equalTo("userId", messageReceived.feedId).findFirst();
													String topic = ce.getName();
													formPayloadAndShowNotification(topic, messageReceived, playRingtone, context);
													contactRealm.close();
												}
												
												@Override
												public void error(ErrorResp errorResp) {
												
												}
											});
											
										}
									}
									
								}
								MyUaRealmHelper.close(realm3);
							}
							
							@Override
							public void error(ErrorResp errorResp) {
							
							}
						});
					}
					
					MyUaRealmHelper.close(realm2);
					
					// These steps run as soon as the lookups above are started, without waiting
					// for any async callback. The message is stored, room data is refreshed on the
					// main looper when playRingtone is true, and a delivered pointer is sent.
					RealmMessageHelper.addNewMessage(messageReceived.message, messageReceived.feedId, null);
					if (playRingtone) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								RealmRoomHelper.updateRoomData(messageReceived, null);
							}
						});
					}
					sendDelivered(messageReceived.message.created, messageReceived.feedType, messageReceived.feedId, context);
				}
			}
		}
	}
	
	/**
	 * For feedType 2 the sender's contact must be resolvable before the notification is shown. An
	 * origin equal to the fixed id below skips the lookup. Otherwise a missing contact is fetched
	 * first, and the notification appears only when that fetch succeeds. Other feed types are
	 * shown at once.
	 */
	private static void formPayloadAndShowNotification(final String title, final MessageReceived messageReceived, final boolean playRingtone, final Context context) {
		final String payload = formPayload(messageReceived, context);
		if (messageReceived.feedType == 2) {
			final String origin = messageReceived.message.origin;
			
			if (origin.equals("000000000000000000000666")) {
				showNotification(title, payload, messageReceived, playRingtone, context);
			} else {
				Realm contactRealm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
				ContactEntityRealm ce = contactRealm.where(ContactEntityRealm.class).equalTo("userId", origin).findFirst();
				if (ce != null) {
					showNotification(title, payload, messageReceived, playRingtone, context);
					contactRealm.close();
				} else {
					ContactsCaller.getContactById(null, origin, new BaseCallerCallback() {
						@Override
						public void success() {
							showNotification(title, payload, messageReceived, playRingtone, context);
						}
						
						@Override
						public void error(ErrorResp errorResp) {
						
						}
					});
				}
				MyUaRealmHelper.close(contactRealm);
			}
		} else {
			showNotification(title, payload, messageReceived, playRingtone, context);
		}
	}
	
	/**
	 * Checks do-not-disturb, the per-feed switch and the global switch at display time. This
	 * matters because the method may run later, from an async callback. System messages (type 2)
	 * show formatted system text instead of the payload.
	 */
	private static void showNotification(final String title, final String payload, final MessageReceived messageReceived, final boolean playRingtone, final Context context) {
		if (checkIfDoNotDisturbTimeValid()
				&& PreferenceHelper.isReceiveNotifications(messageReceived.feedId)
				&& PreferenceHelper.getGlobalNotificationsEnabled()) {
			
			final String s;
			if (messageReceived.message.type == 2) {
				s = Utils.getSystemMessageFormatted(context.getApplicationContext(), messageReceived.message.systemMessageType, messageReceived.message.systemMessageParams);
			} else {
				s = payload;
			}
			
			NotificationCompat.Builder mBuilder = new android.support.v7.app.NotificationCompat.Builder(context.getApplicationContext())
					.setContentTitle(title)
					.setContentText(s)
					.setLights(0x66F57C00, 1000, 1000)
					.setSmallIcon(R.drawable.ic_push_icon);
			
			Intent openRoom = Intents.getNewMessagingRoomActivityWithMessage(context.getApplicationContext(),
					messageReceived.feedId, title, messageReceived.feedType, messageReceived
							.message.created);
			
			PendingIntent resultPendingIntent =
					PendingIntent.getActivity(
							context,
							StringUtils.getNotificationIdFromFeedId(messageReceived.feedId),
							openRoom,
							PendingIntent.FLAG_UPDATE_CURRENT
					);
			
			mBuilder.setContentIntent(resultPendingIntent);
			mBuilder.setAutoCancel(true);
			if (playRingtone) {
				if (PreferenceHelper.getGlobalSoundEnabled()) {
					mBuilder.setSound(getNotificationSound());
				}
			}
			
			// Three ids share one feed-derived base n: the content PendingIntent uses n, the
			// notification itself n+1 and the reply broadcast n+2. With a base of 100 these are
			// 100, 101 and 102. The notification id n+1 travels in the reply intent so the
			// receiver can cancel exactly this notification.
			int id = StringUtils.getNotificationIdFromFeedId(messageReceived.feedId) + 1;
			Intent broadcastReceiverIntent = NotificationAnsweredReceiver.getDirectReplyMessageIntent(context.getApplicationContext(), id, title, messageReceived);
			PendingIntent broadcastReceiverPendingIntent = PendingIntent.getBroadcast(context,
					StringUtils.getNotificationIdFromFeedId(messageReceived.feedId) + 2, broadcastReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationCompat.Action.Builder replyActionBuilder = new NotificationCompat.Action.Builder(R.drawable.ic_push_icon,
					context.getString(R.string.message_reply), broadcastReceiverPendingIntent);
			
			// This key must match the one NotificationAnsweredReceiver.getReplyMessage reads,
			// otherwise the typed reply arrives as null.
			RemoteInput remoteInput = new RemoteInput.Builder("KEY_DIRECT_REPLY")
					.setLabel(context.getString(R.string.chat_enter_text))
					.build();
			replyActionBuilder.addRemoteInput(remoteInput);
			mBuilder.addAction(replyActionBuilder.build());
			
			Notification notification = mBuilder.build();
			
			NotificationManagerCompat mNotifyMgr = NotificationManagerCompat.from(context);
			mNotifyMgr.notify(id, notification);
		}
	}
	
	/**
	 * Picks the text by message kind. Kinds 6 and 4 always show the document and voice labels.
	 * With a non-empty payload, kinds 7 and 5 show the sticker and location labels, and other
	 * kinds keep the raw text. With an empty payload, attached media gives the image label and no
	 * media gives the location label. For example, kind 1 with "hi" shows "hi"; kind 1 with an
	 * empty payload and one media item shows the image label.
	 */
	private static String formPayload(final MessageReceived messageReceived, final Context context) {
		String payload;
		payload = messageReceived.message.payload;
		if (messageReceived.message.kind == 6) {
			payload = context.getResources().getString(R.string.message_doc);
		} else if (messageReceived.message.kind == 4) {
			payload = ResourceHelper.String.getById(R.string.voice_message);
		} else if (!TextUtils.isEmpty(payload)) {
			if (messageReceived.message.kind == 7) {
				payload = context.getResources().getString(R.string.message_sticker);
			} else if (messageReceived.message.kind == 5) {
				payload = context.getResources().getString(R.string.message_location);
			}
		} else {
			if (messageReceived.message.media != null && messageReceived.message.media.size() > 0) {
				payload = context.getResources().getString(R.string.message_image);
			} else {
				payload = context.getResources().getString(R.string.message_location);
			}
		}
		return payload;
	}
	
	/**
	 * Acknowledges delivery by sending a Pointer for this feed, with a fresh ref and the message's
	 * created timestamp as its delivered value.
	 */
	private static void sendDelivered(long created, int feedType, String feedId, Context context) {
		Pointer pointer = new Pointer();
		pointer.ref = Ref.getRef();
		pointer.feedType = feedType;
		pointer.feedId = feedId;
		pointer.delivered = created;
		
		MyUaApi.sendIMRequestWithToken(pointer, pointer.ref, null);
	}
	
	/**
	 * Builds an android.resource URI pointing at the bundled raw notification sound in this app's
	 * package.
	 */
	public static Uri getNotificationSound() {
		return Uri.parse("android.resource://" + TeamLinkApplication.getTeamLinkApplication().getPackageName() + "/" + R.raw.notification_sound);
	}
	
	/**
	 * Returns true when notifications may be shown. That is always the case while do-not-disturb
	 * is disabled; otherwise it requires the current time to fall outside the parsed from–to
	 * window, with both ends exclusive.
	 */
	private static boolean checkIfDoNotDisturbTimeValid() {
		if (PreferenceHelper.getDoNotDisturbEnabled()) {
			Date doNotDisturbFrom;
			Date doNotDisturbTo;
			Date currentDate = new Date();
			doNotDisturbFrom = Utils.stringToDate(PreferenceHelper.getDoNotDisturbFrom());
			doNotDisturbTo = Utils.stringToDate(PreferenceHelper.getDoNotDisturbTo());
			
			// The end bound is moved one minute (60000 ms) earlier. A window set from 22:00 to
			// 07:00 therefore ends at 06:59; that is earlier than 22:00, so the step below adds
			// one day.
			doNotDisturbTo.setTime(doNotDisturbTo.getTime() - 60000L);
			// the period crosses midnight, so its end falls on the next day
			if (doNotDisturbTo.getTime() < doNotDisturbFrom.getTime()) {
				doNotDisturbTo.setTime(doNotDisturbTo.getTime() + 3600000L * 24);
			}
			
			if (currentDate.getTime() > doNotDisturbFrom.getTime() && currentDate.getTime() < doNotDisturbTo.getTime()) {
				return false;
			} else {
				return true;
			}
		}
		return true;
	}
	
}
