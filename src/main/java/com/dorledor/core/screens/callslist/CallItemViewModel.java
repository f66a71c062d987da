/*
 * Backs one row of the calls list. It wraps a stored call log for a contact and takes the last
 * entry of the log's call list as the call to display. From that entry it derives the colour, icon
 * and date. Tapping the row opens the contact's call history. A long press opens a per-row context
 * menu and publishes this row's user id through an observable, so that the adapter can close the
 * menu on the previously opened row. Delete asks for confirmation and then removes the log and all
 * its calls in an async Realm transaction. The call button dials the contact's first fully
 * qualified number.
 */
package com.dorledor.core.screens.callslist;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.DateUtils;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.ViewUtils;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.CallEntityRealm;
import com.dorledor.core.realm.objects.CallLogRealm;
import com.dorledor.core.screens.chatslist.RadiusObservable;
import com.dorledor.view.AvatarImageWrapper;

import im.radius.android.voip.SipHelper;

import io.realm.Realm;
import io.realm.RealmList;

import timber.log.Timber;

public class CallItemViewModel {
    private CallLogRealm callLog ;
    /**
     * This stays null when the log has no calls. Every getter then falls back to a neutral
     * default.
     */
    private CallEntityRealm topCallEntity;
    private Handler handler = new Handler();

    /**
     * Holds the user id of this row while its menu is open, and "" otherwise. The adapter listens
     * to it.
     */
    private RadiusObservable<String> contextId = new RadiusObservable<>();
    public ObservableBoolean contextMenuVisibility = new ObservableBoolean(false);


    public CallItemViewModel(CallLogRealm callRealm){
        this.callLog = callRealm;
        if (callLog.getCallsList()!=null && callLog.getCallsList().size()>0) {
            // The last element is treated as the most recent call. For example, with 3 calls,
            // index 2 is used.
            topCallEntity = callLog.getCallsList().get(callLog.getCallsList().size()-1);
        }
    }

    /**
     * Declined results are shown in red and accepted ones in green. Any other code, or the absence
     * of calls, gives grey.
     */
    public int getSecondaryTextColor() {
        if (topCallEntity!=null) {
            switch (topCallEntity.getCallResult()) {
                case 0: //outgoing and declined
                    return ResourceHelper.Color.getById(R.color.persian_red);
                case 1://incoming and declined
                    return ResourceHelper.Color.getById(R.color.persian_red);
                case 2://outgoing and accepted
                    return ResourceHelper.Color.getById(R.color.message_item_user_green);
                case 3://incoming and accepted
                    return ResourceHelper.Color.getById(R.color.message_item_user_green);
            }
        }
        return ResourceHelper.Color.getById(R.color.french_gray);
    }

    public String getChatNameText() {
        if (callLog.getContact()!=null){
            return callLog.getContact().getName();
        }
        return  ResourceHelper.String.getById(R.string.contact_unknown_user);
    }

    /**
     * Without a contact, an avatar with empty thumbnail and id is returned instead of null.
     */
    public AvatarImageWrapper getAvatarUrl() {
        return callLog.getContact()!=null? new AvatarImageWrapper(callLog.getContact().getThumbnail(),callLog.getContact().getUserId()):new AvatarImageWrapper("", "");
    }

    public String getUserId() {
        return callLog.getUserId()!=null?callLog.getUserId():"";
    }

    public String getDateText() {
        // A date of 1 is used when there are no calls, so the formatter always receives a value.
        long date = 1;
        if (topCallEntity!=null) {
            date = topCallEntity.getEndTime();
        }
        Resources res = TeamLinkApplication.getTeamLinkApplication().getResources();
       return  DateUtils.getCalendarStringForCalls(TeamLinkApplication.getTeamLinkApplication(), date, res.getConfiguration().locale);
    }

    public void clearContextVisibility(){
        contextMenuVisibility.set(false);
    }

    /**
     * The adapter registers itself here, so that changes to this row's context id reach its
     * onChange.
     */
    public void setContextIdObservable(RadiusObservable.OnPropertyChangeListener<String> chatsListAdapter) {
        contextId.setOnPropertyChangeListener(chatsListAdapter);
    }

    /**
     * Outgoing results 0 and 2 get the outgoing icon. Everything else, including having no calls,
     * gets the received icon.
     */
    public int getCallStateDrawableId() {
        if (topCallEntity!=null) {
            switch (topCallEntity.getCallResult()) {
                case 0: //outgoing and declined
                    return R.drawable.ic_outgoing_call;
                case 1://incoming and declined
                    return R.drawable.ic_received_call;
                case 2://outgoing and accepted
                    return  R.drawable.ic_outgoing_call;
                case 3://incoming and accepted
                    return R.drawable.ic_received_call;
            }
        }
        return R.drawable.ic_received_call;
    }

    /**
     * Always returns true, which consumes the long press.
     */
    public boolean onLongClick(){
        Timber.e("onLongClick: " + contextMenuVisibility.get());
        contextMenuVisibility.set(true);
        // If this row already holds an id, the id is first blanked. The adapter's onChange, given
        // "", hides the menu of the row it last recorded. The user id is then set and recorded.
        if (!TextUtils.isEmpty(contextId.get())){
            contextId.set("");
            contextId.set(callLog.getUserId());
        } else {
            contextId.set(callLog.getUserId());
        }
        return true;
    }

    public void onClick(View view) {
        // This closes any menu on this row before navigating.
        onContextMenuClick();
        Intent intent = new Intent(view.getContext(), ContactCallsActivity.class);
        // The photo extra is only added when a contact is attached, so the receiving screen must
        // cope with its absence.
        intent.putExtra("userId",callLog.getUserId());
        if (callLog.getContact()!=null) {
            intent.putExtra("userPhoto",callLog.getContact().getPhoto());
        }
        view.getContext().startActivity(intent);
    }

    public void onCallClick(View view) {
        // The isValid check skips contacts that have already been deleted from Realm. Without it,
        // reading the number list of a deleted contact would fail.
        if (callLog.getContact()!=null && callLog.getContact().isValid() && !callLog.getContact().getFullQualPhoneNumber().isEmpty()){
            // Dials the first fully qualified number in the contact's list, if it has one.
            String buddyPhone = callLog.getContact().getFullQualPhoneNumber().get(0).getString();
            SipHelper.startCall(buddyPhone);
        }
    }

    public boolean onDeleteLongClick(View view) {
        // A long press on the delete button only shows its tooltip and consumes the event.
        ViewUtils.showViewTooltip(view);
        return true;
    }

    public void onDeleteClicked(View v) {
        // The menu is hidden before the dialog opens, so it stays closed whichever button is
        // chosen.
        contextMenuVisibility.set(false);
        new AlertDialog.Builder(v.getContext())
                .setCancelable(true)
                .setMessage(R.string.chat_screen_context_delete_hint)
                .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The log may have been deleted since the row was bound, so it is checked
                        // before it is read.
                        if (callLog!=null && callLog.isValid()){
                            // The user id is copied out because the async transaction runs on
                            // another thread, where this managed object cannot be used.
                            final String id = callLog.getUserId();
                            RadiusRealm.getRoomInstance().executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The log is looked up again through the transaction's own
                                    // Realm instance, by user id.
                                    CallLogRealm ce = realm.where(CallLogRealm.class).equalTo("userId", id).findFirst();
                                    if (ce!=null){
                                        RealmList<CallEntityRealm> list = ce.getCallsList();
                                        if (list!=null) {
                                            // The child calls are deleted first. Deleting only the
                                            // log would leave its call records behind in Realm.
                                            list.deleteAllFromRealm();
                                        }
                                        ce.deleteFromRealm();
                                        Timber.e("deleted call");
                                    }
                                }
                            });
                        }
                    }
                })
                .setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener() {
                    // Does nothing. The dialog closes and nothing is deleted.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create()
                .show();
    }

    /**
     * Clears this row's id and hides its menu. onClick also calls this before opening the history
     * screen.
     */
    public void onContextMenuClick() {
        contextId.set("");
        contextMenuVisibility.set(false);
    }

}
