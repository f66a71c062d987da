/*
 * Backs one row in a single contact's call history. It wraps one stored call and turns its result
 * code into a label, a colour and an icon. The end time is shown as the date. A long press opens a
 * per-row context menu and publishes the call's end time, as text, through an observable that a
 * listener can track. Delete confirms first, then removes the matching call in an async Realm
 * transaction. Tapping the row looks up the contact by the call's user id and dials the contact's
 * first fully qualified number.
 */
package com.dorledor.core.screens.callslist;

import android.content.DialogInterface;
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
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.chatslist.RadiusObservable;

import im.radius.android.voip.SipHelper;

import io.realm.Realm;

import timber.log.Timber;

public class ContactCallItemViewModel {

    private CallEntityRealm callEntity ;
    private Handler handler = new Handler();

    /**
     * Identifies this row by the call's end time while its menu is open, and holds "" otherwise.
     */
    private RadiusObservable<String> contextId = new RadiusObservable<>();
    public ObservableBoolean contextMenuVisibility = new ObservableBoolean(false);


    public ContactCallItemViewModel(CallEntityRealm callRealm){
        this.callEntity = callRealm;
    }

    public String getMainText() {
        if (callEntity!=null){
            // Result codes 0 to 3 map to fixed English labels. Any other code, or a missing call,
            // gives "".
            switch (callEntity.getCallResult()){
                case 0://decline
                    return "Declined call";
                case 1://missed
                    return "Missed call";
                case 2://outgoing
                    return "Outgoing call";
                case 3: //incoming
                    return "Incoming call";
            }
        }
        return "";
    }

    public int getMainTextColor() {
        if (callEntity!=null) {
            // Codes 0 and 1 are shown in red and codes 2 and 3 in green. Anything else, or a
            // missing call, gives grey.
            switch (callEntity.getCallResult()) {
                case 0://decline
                    return ResourceHelper.Color.getById(R.color.persian_red);
                case 1://missed
                    return ResourceHelper.Color.getById(R.color.persian_red);
                case 2://outgoing and accepted
                    return ResourceHelper.Color.getById(R.color.message_item_user_green);
                case 3://incoming and accepted
                    return ResourceHelper.Color.getById(R.color.message_item_user_green);
            }
        }
        return ResourceHelper.Color.getById(R.color.french_gray);
    }

    public int getCallStateDrawableId() {
        if (callEntity!=null) {
            // Codes 0 and 2 get the outgoing icon. Every other case gets the received icon.
            switch (callEntity.getCallResult()) {
                case 0: //outgoing and declined
                    return R.drawable.ic_outgoing_call;
                case 1://incoming and declined
                    return R.drawable.ic_received_call;
                case 2://outgoing and accepted
                    return R.drawable.ic_outgoing_call;
                case 3://incoming and accepted
                    return R.drawable.ic_received_call;
            }
        }
        return R.drawable.ic_received_call;
    }

    public String getUserId() {
        return callEntity!=null?callEntity.getUserId():"";
    }

    public String getSecondaryText() {
        // A date of 1 is passed to the formatter when there is no call.
        long date = 1;
        if (callEntity!=null) {
            date = callEntity.getEndTime();
        }
        Resources res = TeamLinkApplication.getTeamLinkApplication().getResources();
        return  DateUtils.getCalendarStringForCalls(TeamLinkApplication.getTeamLinkApplication(), date, res.getConfiguration().locale);
    }

    public void clearContextVisibility(){
        contextMenuVisibility.set(false);
    }

    public void setContextIdObservable(RadiusObservable.OnPropertyChangeListener<String> chatsListAdapter) {
        contextId.setOnPropertyChangeListener(chatsListAdapter);
    }

    /**
     * Always returns true, even without a call, so the long press is consumed either way.
     */
    public boolean onLongClick(){
        if (callEntity!=null) {
            Timber.e("onLongClick: " + contextMenuVisibility.get());
            contextMenuVisibility.set(true);
            // If the row already holds an id, the id is first set to "" and then to the end time.
            // The listener sees the change even when the same call is long-pressed again.
            if (!TextUtils.isEmpty(contextId.get())) {
                contextId.set("");
                // The end time becomes the id. For example, an end time of 1500000000000 gives
                // "1500000000000".
                contextId.set(String.valueOf(callEntity.getEndTime()));
            } else {
                contextId.set(String.valueOf(callEntity.getEndTime()));
            }
        }
        return true;
    }

    public boolean onDeleteLongClick(View view) {
        // A long press on the delete button only shows its tooltip.
        ViewUtils.showViewTooltip(view);
        return true;
    }

    public void onDeleteClicked(View v) {
        // The menu is hidden before the confirmation appears.
        contextMenuVisibility.set(false);
        new AlertDialog.Builder(v.getContext())
                .setCancelable(true)
                .setMessage(R.string.delete_chat)
                .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The call may have been deleted since binding, so it is checked before
                        // its fields are read.
                        if (callEntity!=null && callEntity.isValid()){
                            // The end time is captured because the managed object cannot be used
                            // on the async transaction's thread. The transaction deletes the first
                            // call found with that end time and user id.
                            final long time = callEntity.getEndTime();
                            final String userId = callEntity.getUserId();
                            RadiusRealm.getRoomInstance().executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The call is looked up again inside the transaction's Realm
                                    // by the captured end time and user id. If nothing matches,
                                    // nothing is deleted.
                                    CallEntityRealm ce = realm.where(CallEntityRealm.class).equalTo("endTime", time).equalTo("userId", userId).findFirst();
                                    if (ce!=null){
                                        ce.deleteFromRealm();
                                    }
                                }
                            });
                        }
                    }
                })
                .setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener() {
                    // Does nothing. Choosing "no" only closes the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create()
                .show();
    }

    public void onContextMenuClick() {
        // Clears the published id and hides the menu.
        contextId.set("");
        contextMenuVisibility.set(false);
    }

    public void onClick() {
        // The query runs on the calling thread, against the shared room Realm instance. When there
        // is no call, it searches for an empty user id.
        ContactEntityRealm contact = RadiusRealm.getRoomInstance().where(ContactEntityRealm.class).equalTo("userId", getUserId()).findFirst();
        // A deleted contact, or one without fully qualified numbers, starts no call.
        if (contact!=null && contact.isValid() && !contact.getFullQualPhoneNumber().isEmpty()){
            String buddyPhone = contact.getFullQualPhoneNumber().get(0).getString();
            SipHelper.startCall(buddyPhone);
        }
    }
}
