/*
 * Contact actions for a one-to-one chat, bound to views: mark as spam, block, unblock and add.
 * Each action reads the chat contact from MembersRepository and does nothing when there is none.
 * It shows an error snackbar when the contact's user id is empty, and otherwise calls
 * ContactsCaller with the application context and a null third argument. Spam first asks for
 * confirmation in a dialog, and adding also clears the view model's contactsActions flag.
 */
package com.dorledor.core.screens.messaging;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.helpers.SnackbarHelper;

public class ContactActionsObservable {


    /**
     * Source of the chat contact. getChatContact yields null for rooms or when no member contact
     * was found, which turns every action here into a no-op.
     */
    private MembersRepository membersRepository;
    private MessagingViewModel viewModel;

    public ContactActionsObservable(MembersRepository entity, MessagingViewModel viewModel) {
        this.membersRepository = entity;
        this.viewModel = viewModel;
    }


    public void spamContact(final View view) {
        if (membersRepository.getChatContact() != null) {
            if (TextUtils.isEmpty(membersRepository.getChatContact().getUserId())) {
                SnackbarHelper.fire(view, R.string.informer_error_in_requets, Snackbar.LENGTH_SHORT);
            } else {
                AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                        .setMessage(R.string.informer_contact_mark_as_spam_confirmation)
                        .setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The user id is looked up again when Yes is pressed, not when the
                                // dialog was opened.
                                String userId = membersRepository.getChatContact().getUserId();
                                ContactsCaller.addToSpamContact(view.getContext().getApplicationContext(), userId, null);
                                dialog.dismiss();

                            }
                        }).setCancelable(false).create();
                dialog.show();

            }
        }
    }

    public void unblockContact(final View view) {
        if (membersRepository.getChatContact() != null) {
            if (TextUtils.isEmpty(membersRepository.getChatContact().getUserId())) {
                SnackbarHelper.fire(view, R.string.informer_error_in_requets, Snackbar.LENGTH_SHORT);
            } else {

                String userId = membersRepository.getChatContact().getUserId();
                ContactsCaller.unblockContact(view.getContext().getApplicationContext(), userId, null);

            }
        }
    }


    /**
     * Works as a toggle: for an already blocked contact it runs unblockContact, which repeats the
     * same null and empty-id checks before calling ContactsCaller.
     */
    public void blockContact(final View view) {
        if (membersRepository.getChatContact() != null) {
            if (TextUtils.isEmpty(membersRepository.getChatContact().getUserId())) {
                SnackbarHelper.fire(view, R.string.informer_error_in_requets, Snackbar.LENGTH_SHORT);
            } else {
                // status 3 means the contact is already blocked
                if (membersRepository.getChatContact().getStatus() == 3) {
                    unblockContact(view);
                } else {
                    String userId = membersRepository.getChatContact().getUserId();
                    ContactsCaller.blockContact(view.getContext().getApplicationContext(), userId, null);
                }
            }
        }
    }

    public void addContact(final View view) {
        if (membersRepository.getChatContact() != null) {
            if (TextUtils.isEmpty(membersRepository.getChatContact().getUserId())) {
                SnackbarHelper.fire(view, R.string.informer_error_in_requets, Snackbar.LENGTH_SHORT);
            } else {
                String userId = membersRepository.getChatContact().getUserId();
                ContactsCaller.addContact(view.getContext().getApplicationContext(), userId, null);
                // Hides the contact actions as soon as the request is issued, without waiting for
                // any reply.
                viewModel.contactsActions.set(false);
            }
        }
    }
}
