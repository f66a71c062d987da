/*
 * Keeps a RecyclerView list of chat rows in step with a Realm result set of MessageRealm. It
 * builds one BaseViewItem per message through ViewItemCreator and hands view creation and binding
 * to a DelegateAdapter chosen by the item's layout id. The items list mirrors the messages by
 * position: Realm insert and remove callbacks patch it, recompute date headers and same-sender
 * grouping, and only then call the superclass notifications. A parallel pointers list holds
 * per-row seen and delivered flags, rebuilt by reCountPointers whenever rows or the chat update
 * change. Lifecycle calls are forwarded to the web-preview and audio delegates.
 */
package com.dorledor.core.screens.messaging.multiadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.realm.RealmRecyclerViewAdapter;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.messaging.MembersRepository;
import com.dorledor.core.screens.messaging.listeners.ChatUpdateChangeListener;
import com.dorledor.core.screens.messaging.listeners.ContactListListener;
import com.dorledor.core.screens.messaging.listeners.MessagingInformationChanges;
import com.dorledor.core.screens.messaging.multiadapter.adapters.AudioMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.EmptyMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.FileMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.LocationMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.OnePhotoMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.SeveralPhotoMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.StickerMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.SystemMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.TextMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.WebPreviewMessageAdapter;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem;
import com.dorledor.core.screens.messaging.multiadapter.models.EmptyViewItem;
import com.dorledor.core.screens.messaging.multiadapter.models.SystemViewItem;
import com.dorledor.core.screens.messaging.multiadapter.models.ViewItemCreator;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Multi adapter for chat messages
 */
public class MessagesMultiTypesAdapter extends RealmRecyclerViewAdapter<MessageRealm, RecyclerView.ViewHolder> implements ChatUpdateChangeListener, ContactListListener {
    /**
     * Delegates keyed by layout resource id. BaseViewItem.viewType() returns the same id, so
     * getItemViewType and onCreateViewHolder find the delegate through one shared key.
     */
    private final SparseArray<DelegateAdapter> adapters = new SparseArray<>();
    /**
     * Holds one view item per message, at the same index as in messages. When there are no
     * messages it holds a single EmptyViewItem instead.
     */
    private final List<BaseViewItem> items = new ArrayList<>();
    /**
     * Rebuilt by reCountPointers to exactly items.size() entries, so entry k carries the status
     * flags for row k.
     */
    private final ArrayList<LocalPointers> pointers;
    private final MembersRepository membersRepository;
    /**
     * The current user's id for this feed type. It separates sent from received messages and
     * limits the status queries to the user's own messages.
     */
    private final String myID;
    private final int type;
    private RealmResults<MessageRealm> messages;
    private int dateCount = 0;

    private MessagingInformationChanges messagingCallback;
    /**
     * When true, the next rangeInserted reports onRefreshingList instead of sent or received, and
     * then clears this flag.
     */
    private boolean isPullingNow;

    /**
     * Per-row flags marking the single row that shows the seen status and the single row that
     * shows the delivered status.
     */
    public class LocalPointers {
        public boolean lSeen = false;
        public boolean lDelivered = false;
    }

    public void setMessagingCallback(MessagingInformationChanges messagingCallback) {
        this.messagingCallback = messagingCallback;
    }

    public void setIsPullingNow(boolean isPullingNow) {
        this.isPullingNow = isPullingNow;
    }

    /**
     * public constructor - model
     *
     * @param model - the Realm Results to display
     */
    public MessagesMultiTypesAdapter(RealmResults<MessageRealm> model, MembersRepository membersRepository, int type) {
        super(model, true);
        this.type = type;
        this.membersRepository = membersRepository;
        // Registers this adapter for onChatUpdateChanged and the contact callbacks; onStop calls
        // removeChangeListener on the same repository.
        this.membersRepository.subscribeToChatUpdateChanges(this);
        this.membersRepository.subscribeToContactChanges(this);
        myID = ProfileRealm.getUserIdByFeedType(type);

        pointers = new ArrayList<>();

        // Runs after the super constructor has stored the model, so getData() is set and the
        // delegate set matches whether the chat starts empty.
        refreshAdapters();

        setMessages(model);

        String origin = "";
        long prevcreated = 0;
        boolean system = false;
        if (messages.size() == 0) {

            // A placeholder row keeps the list non-empty, so the empty layout is shown;
            // rangeInserted removes it on the first real insert.
            items.add(new EmptyViewItem(null, null, type));

        } else {

            // Grouping rule: a row is marked the same as the previous one when the sender matches
            // and the gap is under 600000 ms. Messages from A at 10:00 and 10:05 group; a third at
            // 10:15 is exactly 600000 ms after 10:05, which is not less, so it starts a new group.
            for (int i = 0; i < getMessages().size(); i++) {

                MessageRealm message = getMessages().get(i);

                BaseViewItem item = ViewItemCreator.createFromMessageType(message, new ContactRealmWrapper(membersRepository.getContactEntityById(message.getOrigin())), type);

                item.setHeaderDateVisibility(isDifferentDates(i));

                // messages from the same sender within ten minutes are grouped
                if (origin.equals(message.getOrigin()) && (message.getCreated() - prevcreated < 600000L)) {
                    item.setTheSame(true);
                }

                // The first non-system row after a system row is forced ungrouped, even when
                // sender and time would group it, and the flag then resets.
                if (system) {
                    if (!(item instanceof SystemViewItem)) {
                        item.setTheSame(false);
                        system = false;
                    }
                }

                if (item instanceof SystemViewItem) {
                    system = true;
                }

                items.add(item);

                origin = message.getOrigin();

                prevcreated = message.getCreated();
            }
        }
        // Stable ids come from each item's distinctId, via getItemId.
        setHasStableIds(true);
        // Runs only after items is complete, so the pointers list gets the right size.
        reCountPointers();
    }

    @Override
    public void onChatUpdateChanged(ChatUpdateRealm chatUpdateRealm) {
        // New seen or delivered timestamps move the status rows, so the flags are recomputed.
        reCountPointers();
    }

    @Override
    public void onContactsChanged(List<ContactEntityRealm> contactList) {
        // A full rebind is enough, because onBindViewHolder re-reads each row's contact from the
        // repository.
        notifyDataSetChanged();
    }

    @Override
    public void onOneContactChanged(ContactEntityRealm contactEntityRealm) {
        // Every row whose contact has this user id gets a fresh wrapper and is rebound on its own;
        // one sender may own many rows.
        if (contactEntityRealm != null && contactEntityRealm.isValid()) {
            for (int i = 0; i < items.size(); i++) {
                BaseViewItem viewItem = items.get(i);
                if (viewItem.getContact() != null && viewItem.getContact().isUserIdEqual(contactEntityRealm.getUserId())) {
                    viewItem.setContact(new ContactRealmWrapper(contactEntityRealm));
                    notifyItemChanged(i);
                }
            }
        }
    }


    /**
     * prepare adapters for use
     */

    private void refreshAdapters() {
        // With empty data the registry is reduced to the empty delegate only. Otherwise the empty
        // delegate is removed and each message delegate is added once, keeping existing instances
        // so the web-preview and audio delegates keep their state. Null or invalid data leaves the
        // registry unchanged.
        if (getData() != null && getData().isValid()) {
            if (getData().size() == 0) {
                adapters.clear();
                adapters.put(R.layout.multi_list_empty, new EmptyMessageAdapter());
            } else {
                adapters.remove(R.layout.multi_list_empty);
                if (adapters.get(R.layout.multi_list_system_message) == null) {
                    adapters.put(R.layout.multi_list_system_message, new SystemMessageAdapter());
                }
                if (adapters.get(R.layout.multi_list_audio_message) == null) {
                    adapters.put(R.layout.multi_list_audio_message, new AudioMessageAdapter());
                }
                if (adapters.get(R.layout.multi_list_file_message) == null) {
                    adapters.put(R.layout.multi_list_file_message, new FileMessageAdapter());
                }
                if (adapters.get(R.layout.multi_list_location_message) == null) {
                    adapters.put(R.layout.multi_list_location_message, new LocationMessageAdapter());
                }
                if (adapters.get(R.layout.multi_list_one_photo_message) == null) {
                    adapters.put(R.layout.multi_list_one_photo_message, new OnePhotoMessageAdapter());
                }
                if (adapters.get(R.layout.multi_list_several_photo_message) == null) {
                    adapters.put(R.layout.multi_list_several_photo_message, new SeveralPhotoMessageAdapter());
                }
                if (adapters.get(R.layout.multi_list_sticker_message) == null) {
                    adapters.put(R.layout.multi_list_sticker_message, new StickerMessageAdapter());
                }
                if (adapters.get(R.layout.multi_list_web_preview_message) == null) {
                    adapters.put(R.layout.multi_list_web_preview_message, new WebPreviewMessageAdapter());
                }
                if (adapters.get(R.layout.multi_list_text_message) == null) {
                    adapters.put(R.layout.multi_list_text_message, new TextMessageAdapter());
                }
            }
        }
    }

    /**
     * Walks backwards from pos - 1 towards index 0, skipping deleted messages. Returns the first
     * non-deleted one found, or null. For pos 3 it checks indices 2, 1 and 0. Callers pass pos of
     * at least 1.
     */
    private MessageRealm getNextNotDeletedMessage(int pos) {
        int i = 1;
        MessageRealm message;
        do {
            message = messages.get(pos - i);
            i++;
        } while (message.isDeleted() && pos >= i);

        return (message.isDeleted()) ? null : message;

    }

    /**
     * set the underlying messages
     *
     * @param messages
     */
    public void setMessages(RealmResults<MessageRealm> messages) {
        // Only swaps the reference; items and pointers are not rebuilt here.
        this.messages = messages;
    }

    @Override
    protected void rangeInserted(int positionStart, int itemCount) {
        String origin = "";
        long prevcreated = 0;
        refreshAdapters();
        // The first insert into an empty chat drops the placeholder and reports its removal before
        // any new row is added.
        if (items.size() == 1 && items.get(0).viewType() == R.layout.multi_list_empty) {
            items.clear();
            notifyItemRemoved(0);
        }

        // For a single insert, grouping is decided only against the message just before it in
        // messages. A preceding message of type 2 always leaves the new row ungrouped.
        if (itemCount == 1) {

            MessageRealm message = getMessages().get(positionStart);

            BaseViewItem item = ViewItemCreator.createFromMessageType(message, new ContactRealmWrapper(membersRepository.getContactEntityById(message.getOrigin())), type);

            item.setHeaderDateVisibility(isDifferentDates(positionStart));

            if (positionStart - 1 < getMessages().size() && positionStart - 1 >= 0) {

                origin = getMessages().get(positionStart - 1).getOrigin();

                prevcreated = getMessages().get(positionStart - 1).getCreated();
                if (origin.equals(message.getOrigin()) && (message.getCreated() - prevcreated < 600000L)) {
                    item.setTheSame(true);
                }

                if (getMessages().get(positionStart-1).getType() == 2) {
                    item.setTheSame(false);
                }
            }

            // Inserted at the same index as in messages, to keep the positional mirror.
            items.add(positionStart, item);

        } else {

            // The row now at positionStart will follow the inserted block. Because messages
            // already holds the block, its header is recomputed at index positionStart + itemCount
            // against the block's last message.
            if (getItemCount() > positionStart) {
                BaseViewItem item = items.get(positionStart);
                if (item != null) {
                    item.setHeaderDateVisibility(isDifferentDates(positionStart + itemCount));
                }
            }

            boolean system = false;


            // Seeds the system flag from the message right before the block, so a block that
            // follows a type-2 message starts ungrouped.
            try {
                if (getMessages().size() >= positionStart) {
                    if (getMessages().get(positionStart - 1).getType() == 2) {
                        system = true;
                    } else {
                        system = false;
                    }
                }
            } catch (Exception e) {
            }

            // Within the block, each row is grouped against the previous row of the block, using
            // the same ten-minute and system rules as the constructor.
            for (int i = 0; i < itemCount; i++) {
                int absolutePos = positionStart + i;
                MessageRealm message = getMessages().get(absolutePos);

                BaseViewItem item = ViewItemCreator.createFromMessageType(message, new ContactRealmWrapper(membersRepository.getContactEntityById(message.getOrigin())), type);

                item.setHeaderDateVisibility(isDifferentDates(absolutePos));

                items.add(absolutePos, item);

                if (origin.equals(message.getOrigin()) && (message.getCreated() - prevcreated < 600000L)) {
                    item.setTheSame(true);
                }

                if (system) {
                    if (!(item instanceof SystemViewItem)) {
                        item.setTheSame(false);
                        system = false;
                    }
                }

                if (item instanceof SystemViewItem) {
                    system = true;
                }

                origin = message.getOrigin();
                prevcreated = message.getCreated();
            }
        }

        // Pointers are rebuilt only after items has its new size, so no index goes past the end
        // during binding.
        reCountPointers();
        if (isPullingNow) {
            isPullingNow = false;
            messagingCallback.onRefreshingList(itemCount);
        } else {
            // The newest message, the last one in messages, decides the callback: the user's own
            // id means sent; any other id passes that message to onMessageReceived.
            if (messages.get(messages.size() - 1).getOrigin().equals(myID)) {
                if (messagingCallback != null) {
                    messagingCallback.onMessageSent();
                }
            } else {
                if (messagingCallback != null) {
                    messagingCallback.onMessageReceived(messages.get(messages.size() - 1));
                }
            }
        }

        // The superclass notification comes last, once items and pointers already match the new
        // message count.
        super.rangeInserted(positionStart, itemCount);

    }

    @Override
    protected void rangeRemoved(int positionStart, int itemCount) {
        // The item after the range takes over the date header of the first removed one. It also
        // loses its grouped state if the first removed item started the group.
        if (positionStart + itemCount < items.size()) {
            if (items.get(positionStart).headerDateVisibility.get()) {
                items.get(positionStart + itemCount).setHeaderDateVisibility(true);
            }
            if (items.get(positionStart + itemCount).isTheSame() && !items.get(positionStart).isTheSame()) {
                items.get(positionStart + itemCount).setTheSame(false);
            }
            // The row after the removed range is redrawn because its header or grouping may have
            // just changed.
            notifyItemChanged(positionStart + itemCount);
        }

        // Removing at positionStart again and again works because the list shifts left each time.
        // With start 2 and count 3, this removes original rows 2, 3 and 4. The loop stops early if
        // rows run out.
        for (int i = 0; i < itemCount && positionStart < items.size(); i++) {
            items.remove(positionStart);
        }

        // Rebuilt before the superclass notification, so pointers shrink along with items.
        reCountPointers();

        super.rangeRemoved(positionStart, itemCount);

        messagingCallback.onMessageDeleted();
    }

    @Override
    protected void rangeChanged(int positionStart, int itemCount) {
        super.rangeChanged(positionStart, itemCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is the layout id, so the delegate registered for that layout inflates the
        // holder.
        return adapters.get(viewType).onCreateViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row binds straight away. A message row binds only while its Realm
        // message is still valid.
        if (items.get(position).viewType() != R.layout.multi_list_empty) {

            if (items.get(position).getMessage() != null && items.get(position).getMessage().isValid()) {

                // A row with a pointer entry updates its status from that entry; without one, the
                // status text is hidden.
                if(pointers.size() > position) {
                    items.get(position).updateMessageStatus(membersRepository, pointers.get(position));
                } else {
                    items.get(position).setStatusTextVisibility(false);
                }

                // Re-reads the contact on every bind, so the latest contact data shows even
                // without a contact callback.
                items.get(position).setContact(new ContactRealmWrapper(membersRepository.getContactEntityById(items.get(position).getOriginId())));

                adapters.get(getItemViewType(position)).onBindViewHolder((ItemViewHolder) holder, items.get(position));
            }
        } else {
            adapters.get(getItemViewType(position)).onBindViewHolder((ItemViewHolder) holder, items.get(position));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).distinctId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RealmResults<MessageRealm> getMessages() {
        return messages;
    }

    /**
     * Position 0 always shows a header, and a negative position never does. Any other row is
     * compared with the nearest earlier non-deleted message by year and day of year, using the
     * default time zone. Messages at 23:50 on Dec 31 and 00:10 on Jan 1 differ in year, so the
     * result is true. With no earlier message found, the result stays true.
     */
    public boolean isDifferentDates(int position) {

        boolean result = true;

        if (position != 0) {
            if (position > 0) {
                MessageRealm first = getMessages().get(position);
                MessageRealm second = getNextNotDeletedMessage(position);

                if (second != null) {
                    Calendar firstMsgDate = Calendar.getInstance(Locale.getDefault());
                    firstMsgDate.setTimeInMillis(first.getCreated());
                    Calendar secondMsgDate = Calendar.getInstance(Locale.getDefault());
                    secondMsgDate.setTimeInMillis(second.getCreated());
                    result = !(firstMsgDate.get(Calendar.YEAR) == secondMsgDate.get(Calendar.YEAR) &&
                            firstMsgDate.get(Calendar.DAY_OF_YEAR) == secondMsgDate.get(Calendar.DAY_OF_YEAR));
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Returns the index of the first row whose message was created at or after the given time. It
     * returns 0 when no row matches or when it reaches a row without a message first.
     */
    public int getPositionByTime(long time) {

        for (int i = 0; i < items.size(); i++) {
            MessageRealm m = items.get(i).getMessage();

            if (m == null) {
                return 0;
            }

            if (m.getCreated() >= time) {
                return i;
            }
        }

        return 0;
    }

    public void reCountPointers() {
        // Rows that currently carry a flag are cleared and redrawn first, so an old seen or
        // delivered label disappears before the flags move.
        for (int k = 0; k < pointers.size(); k++) {
            if (pointers.get(k).lSeen) {
                pointers.get(k).lSeen = false;
                notifyItemChanged(k);
            }

            if (pointers.get(k).lDelivered) {
                pointers.get(k).lDelivered = false;
                notifyItemChanged(k);
            }
        }
        pointers.clear();

        // Fresh flags are created, one per row, all false.
        for (int j = 0; j < items.size(); j++) {
            pointers.add(new LocalPointers());
        }

        // With no rows, or a missing or invalid chat update, every flag stays false.
        if (pointers.size() > 0 && membersRepository.getChatUpdate() != null && membersRepository.getChatUpdate().isValid()) {
            MessageRealm afterSeen = null;

            // Realm between is inclusive. The seen row is the last result among the user's own
            // non-type-2 messages created from 0 up to the seen time.
            RealmResults<MessageRealm> afterSeenList = messages.where().
                    between("created", 0L, membersRepository.getChatUpdate().getSeen()).
                    equalTo("origin", myID).
                    notEqualTo("type", Integer.valueOf(2)).
                    findAll();

            if (afterSeenList.size() > 0) {
                afterSeen = afterSeenList.last();

            }

            if (afterSeen != null) {
                int position = getPositionByTime(afterSeen.getCreated());
                pointers.get(position).lSeen = true;
                notifyItemChanged(position);
            }

            MessageRealm afterDelivered = null;
            // The delivered row is the last result among own messages created from seen - 1 up to
            // the delivered time. With seen 1000, delivered 2000 and own messages at 900, 1500 and
            // 1800, seen marks the 900 row and delivered marks the 1800 row.
            RealmResults<MessageRealm> afterDeliveredList = messages.where().
                    between("created", membersRepository.getChatUpdate().getSeen() - 1L, membersRepository.getChatUpdate().getDelivered()).
                    equalTo("origin", myID).
                    notEqualTo("type", Integer.valueOf(2)).
                    findAll();

            if (afterDeliveredList.size() > 0) {
                afterDelivered = afterDeliveredList.last();

            }

            if (afterDelivered != null) {
                int position = getPositionByTime(afterDelivered.getCreated());
                pointers.get(position).lDelivered = true;
                notifyItemChanged(position);

            }
        }
    }

    /**
     * Forwards the resume to the web-preview delegate, if it is registered.
     */
    public void onResume(Context context) {
        WebPreviewMessageAdapter webPreviewMessageAdapter = (WebPreviewMessageAdapter) adapters.get(R.layout.multi_list_web_preview_message);
        if (webPreviewMessageAdapter != null) {
            webPreviewMessageAdapter.onResume(context);
        }
    }

    /**
     * Forwards the pause to the web-preview delegate, if it is registered.
     */
    public void onPause(Context context) {
        WebPreviewMessageAdapter webPreviewMessageAdapter = (WebPreviewMessageAdapter) adapters.get(R.layout.multi_list_web_preview_message);
        if (webPreviewMessageAdapter != null) {
            webPreviewMessageAdapter.onPause(context);
        }
    }

    /**
     * Detaches the repository listener, then stops the audio delegate if it is registered.
     */
    public void onStop(Context context) {
        membersRepository.removeChangeListener();
        AudioMessageAdapter audioMessageAdapter = (AudioMessageAdapter) adapters.get(R.layout.multi_list_audio_message);
        if (audioMessageAdapter != null) {
            audioMessageAdapter.onStop(context);
        }
    }
}
