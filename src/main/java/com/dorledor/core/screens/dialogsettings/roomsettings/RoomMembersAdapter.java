/*
 * Shows room members in a RecyclerView, with each row bound through data binding to its own
 * RoomMemberItemViewModel. A NotifyAdapterObservableListChangedCallback tied to this adapter is
 * registered on the members list when it is set. The admin flag is read only when rows are bound,
 * so setAmIAdminOfRoom redraws everything. Each bind builds a fresh view model, starts it with the
 * context captured when rows are inflated, and onViewRecycled stops it. The row holder serves as
 * the view model's view, showing the removal confirmation, the user details screen and toasts,
 * while the removal callback is handed through to every view model.
 */
package com.dorledor.core.screens.dialogsettings.roomsettings;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.NotifyAdapterObservableListChangedCallback;
import com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemView;
import com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemViewModel;
import com.dorledor.databinding.ListItemContactSettingsMvvmBinding;

import ua.my.im.android.myua.objects.roster.ContactEntity;

public class RoomMembersAdapter extends RecyclerView.Adapter<RoomMembersAdapter.MemberHolder> {

    /**
     * Taken from the parent in onCreateViewHolder; holders use it for dialogs, toasts and starting
     * activities, so it is null until the first row is created.
     */
    private Context context;
    private ObservableList<ContactEntity> members;
    private OnRemoveUserFromGroupCallback removeUserFromGroupCallback;
    private boolean amIAdminOfRoom;

    public RoomMembersAdapter(OnRemoveUserFromGroupCallback removeUserFromGroupCallback) {
        this.removeUserFromGroupCallback = removeUserFromGroupCallback;
    }

    /**
     * The list must not be null, since a change callback is registered on it at once.
     */
    public void setMembers(ObservableList<ContactEntity> members) {
        this.members = members;
        this.members.addOnListChangedCallback(new NotifyAdapterObservableListChangedCallback<>(this));
        notifyDataSetChanged();
    }

    /**
     * Rows take the flag only when they are bound, so the full refresh is what lets every visible
     * row pick up the new value.
     */
    public void setAmIAdminOfRoom(boolean amIAdminOfRoom) {
        this.amIAdminOfRoom = amIAdminOfRoom;
        notifyDataSetChanged();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Caches the parent's context for the holders and for starting view models in
        // onBindViewHolder.
        context = parent.getContext();
        ListItemContactSettingsMvvmBinding contactSettingsBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.list_item_contact_settings_mvvm, parent, false);
        return new MemberHolder(contactSettingsBinding);
    }

    @Override
    public void onBindViewHolder(final MemberHolder holder, final int position) {
        // A new view model is made on every bind, holding this holder as its view, the member at
        // this position, the current admin flag and the shared removal callback; it is started
        // before being set on the binding.
        RoomMemberItemViewModel viewModel = new RoomMemberItemViewModel(holder, members.get(position),
                amIAdminOfRoom, removeUserFromGroupCallback);
        viewModel.start(context);
        holder.binding.setViewModel(viewModel);
    }

    @Override
    public void onViewRecycled(MemberHolder holder) {
        super.onViewRecycled(holder);
        // Pairs with start in onBindViewHolder, so each view model made for a bind is stopped when
        // its row is recycled.
        holder.binding.getViewModel().stop();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setMembers has supplied a list.
        return members != null ? members.size(): 0;
    }

    /**
     * Inner class so it can reach the adapter's cached context; it acts as the RoomMemberItemView
     * for whichever view model is bound to it.
     */
    public class MemberHolder extends RecyclerView.ViewHolder implements RoomMemberItemView {

        private ListItemContactSettingsMvvmBinding binding;

        public MemberHolder(ListItemContactSettingsMvvmBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void showRemoveUserConfirmDialog() {
            final RoomMemberItemViewModel viewModel = binding.getViewModel();
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.group_dialog_remove_user_from_group))
                    .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The view model is taken when the dialog is shown, so the action
                            // applies to the member the dialog was shown for.
                            viewModel.onRemoveUserConfirmed();
                        }
                    }).setNegativeButton(R.string.common_no, null).create().show();
        }

        @Override
        public void startUserDetailsScreen(String userId) {
            // Opens the contact info screen for this user id, passing an empty string as the other
            // argument.
            context.startActivity(Intents.getContactInfoActivity(context, "", userId));
        }

        @Override
        public void showInformer(int text) {
            showInformer(context.getString(text));
        }

        /**
         * Short toast shown with the adapter's cached context.
         */
        public void showInformer(String text) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

}
