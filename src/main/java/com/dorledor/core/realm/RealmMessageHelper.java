/*
 * Persists chat and venue messages in Realm and keeps related room data in step with them. Most
 * methods post to the main looper and then run an async transaction there. This gives the async
 * commit a Looper thread to report back on, and the OnSuccess callback closes the instance and
 * notifies the caller. Feed type 3 routes writes to the venue message store, and any other type
 * goes to the regular message store. Deleting one of my messages first calls
 * movePointersBeforeDeletetingMyMessage, which moves the room's top message and its seen/delivered
 * marks off the message being removed.
 */
package com.dorledor.core.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.VenueRealm;
import com.dorledor.core.screens.listeners.MessageSavedCallback;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;
import com.dorledor.core.screens.listeners.SeveralMessageSavedCallback;

import io.realm.Realm;
import io.realm.Realm.Transaction.OnSuccess;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.MessageResp;

/**
 * Class holding database methods against {@link MessageRealm}
 */

public class RealmMessageHelper extends MyUaRealmHelper {

	/**
	 * Writes to the venue store whatever feed type the messages have. A message with a non-empty
	 * id is inserted only if no record with that id exists, so stored copies are never
	 * overwritten. Messages with an empty id are always inserted.
	 */
	public static void addMessagesToVenue(final ArrayList<MessageEntity> messages, final String roomId, final ObjectsUpdatedCallback objectsUpdatedCallback) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				final Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
				realm.executeTransactionAsync(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						for (MessageEntity message : messages) {
							if (!TextUtils.isEmpty(message.id)) {
								MessageRealm messageRealm = realm.where(MessageRealm.class).equalTo("id", message.id).findFirst();
								if (messageRealm == null) {
									realm.insertOrUpdate(new MessageRealm(message, roomId));
								}
							} else {
								realm.insertOrUpdate(new MessageRealm(message, roomId));
							}
						}

					}
				}, new OnSuccess() {
					@Override
					public void onSuccess() {
						if (objectsUpdatedCallback != null) {
							objectsUpdatedCallback.objectsUpdated(true);
						}
						// The callback fires before close, on the main thread after the commit.
						close(realm);
					}
				});
			}
		});

	}

	// Adds a message to the local db
	public static void addNewMessage(final MessageEntity message, final String roomId, final ObjectsUpdatedCallback objectsUpdatedCallback) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Same insert-if-absent rule as addMessagesToVenue, but it writes to the regular
				// message store.
				final Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
				realm.executeTransactionAsync(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						if (!TextUtils.isEmpty(message.id)) {
							MessageRealm messageRealm = realm.where(MessageRealm.class).equalTo("id", message.id).findFirst();
							if (messageRealm == null) {
								realm.insertOrUpdate(new MessageRealm(message, roomId));
							}
						} else {
							realm.insertOrUpdate(new MessageRealm(message, roomId));
						}

					}
				}, new OnSuccess() {
					@Override
					public void onSuccess() {
						if (objectsUpdatedCallback != null) {
							objectsUpdatedCallback.objectsUpdated(true);
						}
						close(realm);
					}
				});
			}
		});
	}


	public static void addMessagePreview(final Message message, final String feedId, final String localPath, final MessageSavedCallback messageSavedCallback) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				Realm realm;
				if (message.feedType == 3) {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
				} else {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
				}
				// Runs as a synchronous transaction on the main thread. The callback is invoked
				// inside the transaction, so it runs before the write is committed.
				realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						// Without a local path the preview is stored with the shorter constructor.
						// Otherwise the file path is kept with it.
						if (TextUtils.isEmpty(localPath)) {
							realm.insertOrUpdate(new MessageRealm(message.message, feedId, true));
						} else {
							realm.insertOrUpdate(new MessageRealm(message.message, feedId, true, localPath));
						}
						if (messageSavedCallback != null) {
							messageSavedCallback.messageSaved(message.message.id);
						}
					}
				});
				close(realm);
			}
		});

	}

	/**
	 * adds preview of a media message
	 *
	 * @param localImagePath - local file path of the media
	 * @param messageSavedCallback - returns ID of saved message
	 */
	public static void addMediaMessagePreview(final Message message, final String feedId, final String localImagePath, final MessageSavedCallback messageSavedCallback) {
		// Not posted to the main looper, so the calling thread must have a Looper for the async
		// transaction and its OnSuccess to run.
		final Realm realm;
		if (message.feedType == 3) {
			realm = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
		} else {
			realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
		}
		realm.executeTransactionAsync(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				realm.insertOrUpdate(new MessageRealm(message.message, feedId, true, true, localImagePath));
			}
		}, new OnSuccess() {
			@Override
			public void onSuccess() {
				if (messageSavedCallback != null) {
					messageSavedCallback.messageSaved(message.message.id);
				}
				close(realm);
			}
		});
	}

	public static void addSeveralMediaMessagesPreview(final String feedId, final TreeMap<String, Message> msgs, final SeveralMessageSavedCallback messageSavedCallback) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				final Realm realm;
				// The store is picked from the first entry only, so every message in the map is
				// written to that same store. An empty map makes firstKey throw.
				Message m = msgs.get(msgs.firstKey());
				if (m.feedType == 3) {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
				} else {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
				}
				realm.executeTransactionAsync(new Realm.Transaction() {
					@Override
					public void execute(Realm r) {
						// Each map key is a local media path and is stored as that message's local
						// path.
						for (String path : msgs.keySet()) {
							r.insertOrUpdate(new MessageRealm(msgs.get(path).message, feedId, true, true, path));
						}
					}
				}, new OnSuccess() {
					@Override
					public void onSuccess() {
						// The callback gets a fresh TreeMap with the same path-to-message entries.
						TreeMap<String, Message> ids = new TreeMap<String, Message>();
						for (String path : msgs.keySet()) {
							ids.put(path, msgs.get(path));
						}
						if (messageSavedCallback != null) {
							messageSavedCallback.messageSaved(ids);
						}
						close(realm);
					}
				});
			}

		});
	}


	/**
	 * Swaps a local preview for the server's copy of a sent message. For non-venue feeds it also
	 * updates the chat's top message.
	 */
	public static void messageSentSuccess(final String feedId, final int feedType, final String messageIdDelete, final MessageResp messageResp, final String localPath, final MessageSavedCallback messageSavedCallback) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				final Realm realm1;
				if (feedType == 3) {
					realm1 = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
				} else {
					realm1 = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
				}
				realm1.executeTransactionAsync(new Realm.Transaction() {
					@Override
					public void execute(final Realm realm) {
						// Returns with nothing written if the background instance is unusable.
						// OnSuccess still fires, but with a null messageResp the callback is
						// skipped.
						if (realm == null || realm.isClosed()) {
							return;
						}
						if (messageResp != null) {
							// The preview is deleted before the server copy is stored. If both
							// share an id, the update path applies to a fresh object.
							MessageRealm messageToDelete = realm.where(MessageRealm.class).equalTo("id", messageIdDelete).findFirst();
							if (messageToDelete != null) {
								messageToDelete.deleteFromRealm();
							}
							MessageRealm message;
							String feedIdMessage = feedId;
							if (!TextUtils.isEmpty(localPath)) {
								message = realm.copyToRealmOrUpdate(new MessageRealm(messageResp.message, feedIdMessage, false, localPath));
							} else {
								message = realm.copyToRealmOrUpdate(new MessageRealm(messageResp.message, feedIdMessage));
							}
							// For venues, the venue whose id contains feedId gets the sent
							// message's created time as its local timestamp. A created time of 0
							// skips the update.
							if (feedType == 3) {
								final long messageCreated;
								if (message != null) {
									messageCreated = message.getCreated();
								} else {
									messageCreated = 0;
								}
								// A separate room-store instance is opened and used synchronously
								// on this background thread, then closed at once.
								Realm realm1 = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
								realm1.executeTransaction(new Realm.Transaction() {
									@Override
									public void execute(Realm realm) {
										if (messageCreated != 0) {
											VenueRealm venue = realm.where(VenueRealm.class).contains("id", feedId).findFirst();
											if (venue != null) {
												venue.setLocalTimestamp(messageCreated);
											}
										}
									}
								});
								realm1.close();
							}
						}
					}
				}, new OnSuccess() {
					@Override
					public void onSuccess() {
						if (messageSavedCallback != null && messageResp != null) {
							messageSavedCallback.messageSaved(messageResp.message.id);
						}
						close(realm1);
					}
				});
			}
		});
		// Runs right away on the calling thread, before the posted database work has happened.
		if (feedType != 3 && messageResp != null) {
			ChatUpdatesCaller.updateChatUpdateTop(feedId, feedType, messageResp.message);
		}
	}

	public static void removeMessagePreview(final String messageToDeleteId, final int feedType, final MessageSavedCallback messageSavedCallback) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				final Realm realm;
				if (feedType == 3) {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
				} else {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
				}
				realm.executeTransactionAsync(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						// If no message has this id, nothing is deleted, but the callback still
						// receives the id.
						MessageRealm messageToDelete = realm.where(MessageRealm.class).equalTo("id", messageToDeleteId).findFirst();
						if (messageToDelete != null) {
							messageToDelete.deleteFromRealm();
						}
					}
				}, new OnSuccess() {
					@Override
					public void onSuccess() {
						if (messageSavedCallback != null) {
							messageSavedCallback.messageSaved(messageToDeleteId);
						}
						close(realm);
					}
				});
			}
		});
	}

	/**
	 * Wraps the single id in a list and delegates.
	 */
	public static void markMessagesAsDeleted(final Context context, final String messageToDeleteId, final int feedType, final MessageDeletedCallback messageDeletedCallback, final String myId) {
		List<String> ids = new ArrayList<>();
		ids.add(messageToDeleteId);
		markMessagesAsDeleted(context, ids, feedType, messageDeletedCallback, myId);
	}

	public static void markMessagesAsDeleted(final Context context, final List<String> messageIdsToDelete, final int feedType, final MessageDeletedCallback messageDeletedCallback, final String myId) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				final Realm realm;
				if (feedType == 3) {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
				} else {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
				}
				final List<String> deleted = new ArrayList<String>();
				realm.executeTransactionAsync(new Realm.Transaction() {
					@Override
					public void execute(Realm r) {
						// Only messages not yet flagged deleted are matched, so ids repeated in
						// the list or already deleted are skipped.
						for (String id : messageIdsToDelete) {
							MessageRealm messageToDelete = null;
							try {
								messageToDelete = r.where(MessageRealm.class).equalTo("id", id).equalTo("deleted", false).findFirst();
							}catch (Exception e){
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, R.string.common_error,Toast.LENGTH_SHORT).show();
									}
								});
							}
							if (messageToDelete != null) {
								// Pointers are moved while the message is still in the store, so
								// the room logic can still count it among the live messages.
								movePointersBeforeDeletetingMyMessage(r, myId, feedType, messageToDelete.getFeedId(), messageToDelete);
								// Unsent messages are removed outright and left out of the deleted
								// list. Sent ones stay as tombstones with their transfer flags
								// cleared.
								if (messageToDelete.isNotSent()) {
									messageToDelete.deleteFromRealm();
									continue;
								}
								messageToDelete.setDeleted(true);
								messageToDelete.setIsMessageUploading(false);
								messageToDelete.setJustSentMessage(false);
								messageToDelete.setNotSent(false);
								// The list is filled on the background thread and read only in
								// OnSuccess, after the commit.
								deleted.add(messageToDelete.getId());
							}
						}
					}
				}, new OnSuccess() {
					@Override
					public void onSuccess() {
						if (messageDeletedCallback != null) {
							// Gets only the ids that became tombstones. This list can be empty.
							messageDeletedCallback.messageSaved(deleted);
						}
						close(realm);
					}
				});
			}
		});
	}

	public static void updateMessagePreviewAsNotSent(final int feedType, final String messageIdDelete, final MessageSavedCallback messageSavedCallback) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				final Realm realm;
				if (feedType == 3) {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
				} else {
					realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
				}
				realm.executeTransactionAsync(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						// Marks the message as a failed send: uploading is cleared, and it is
						// flagged just sent and not sent, so the UI can show a retry state.
						MessageRealm messageToDelete = realm.where(MessageRealm.class).equalTo("id", messageIdDelete).findFirst();
						if (messageToDelete != null) {
							messageToDelete.setIsMessageUploading(false);
							messageToDelete.setJustSentMessage(true);
							messageToDelete.setNotSent(true);
							realm.insertOrUpdate(messageToDelete);
						}
					}
				}, new OnSuccess() {
					@Override
					public void onSuccess() {
						if (messageSavedCallback != null) {
							messageSavedCallback.messageSaved(messageIdDelete);
						}
						close(realm);
					}
				});
			}
		});
	}

	public static void updateMessageTransferId(final String messageId, final int transferId, final MessageSavedCallback messageSavedCallback) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The instance comes from RadiusRealm.getMessagesInstance() rather than the
				// feed-type choice the other methods make.
				final Realm realm = RadiusRealm.getMessagesInstance();
				realm.executeTransactionAsync(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						MessageRealm message = realm.where(MessageRealm.class).equalTo("id", messageId).findFirst();
						if (message != null) {
							message.setTransferId(transferId);
						}
					}
				});

			}
		});
	}

	/**
	 * Must run inside an open transaction on messageInstance. It opens its own synchronous
	 * transactions on the separate room store. Venue feeds and feeds with no undeleted messages
	 * are left alone.
	 */
	public static void movePointersBeforeDeletetingMyMessage(Realm messageInstance, String myId, int feedType, String feedId, MessageRealm message) {
		if (feedType == 3) {
			return;
		}
		// Undeleted messages of the feed, newest first. The message being deleted is still among
		// them.
		RealmResults<MessageRealm> results = messageInstance.where(MessageRealm.class).equalTo("feedId", feedId).equalTo("deleted", false).findAll().sort("created", Sort.DESCENDING);
		if (results.size() == 0) {
			return;
		}

		boolean isMessageNewestInActualConversation = false;
		MessageRealm newestMessageRealm = results.first();
		if (newestMessageRealm.getId().equals(message.getId())) {
			isMessageNewestInActualConversation = true;
		}
		// move the room's top away from the message being deleted
		if (results.size() - 1 == 0) {
			RealmRoomHelper.deleteTopForRoom(feedId, null);
		} else if (results.size() - 1 > 0) {
			newestMessageRealm = results.get(1);
			if (isMessageNewestInActualConversation) {
				RealmRoomHelper.changeTopForRoom(newestMessageRealm.getId(), feedId, null);
			}
		}

		// move seen/delivered pointers back to my previous sent message
		if (message.getOrigin().equals(myId)) {
			// My earlier sent messages in this feed, with created times from 0 up to one less than
			// the deleted message's. They are sorted newest first.
			results = results.where().equalTo("origin", myId).equalTo("notSent", false).between("created", 0, message.getCreated() - 1).findAll().sort("created", Sort.DESCENDING);
			if (results.size() != 0) {
				newestMessageRealm = results.first();
				Realm mainInstance = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
				// A null feedId is looked up as an empty string.
				final ChatUpdateRealm chatUpdateRealm = mainInstance.where(ChatUpdateRealm.class).equalTo("feedId", feedId == null ? "" : feedId).findFirst();
				boolean delivered = false;
				if (chatUpdateRealm.getDelivered() == message.getCreated()) {
					delivered = true;
				}
				boolean seen = false;
				if (chatUpdateRealm.getSeen() == message.getCreated()) {
					seen = true;
				}
				final MessageRealm realm1 = newestMessageRealm;
				// A mark is moved only if it points at exactly the deleted message's created time.
				// Seen takes precedence, so if both match only seen moves. For example, if my
				// message at 300 is deleted, seen is 300 and my previous sent message is at 200,
				// then seen becomes 200.
				if (seen) {
					mainInstance.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							chatUpdateRealm.setSeen(realm1.getCreated());
						}
					});
				} else if (delivered) {
					mainInstance.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							chatUpdateRealm.setDelivered(realm1.getCreated());
						}
					});
				}
				mainInstance.close();
			}
		}
	}
}
