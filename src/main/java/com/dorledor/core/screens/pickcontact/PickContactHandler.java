/*
 * Handles the floating action button on the contact-picking screen. When a connection is
 * available, it returns the ids of the selected contacts to the calling activity under the "set"
 * extra with RESULT_OK, then finishes that activity. Without a connection it shows a snackbar and
 * leaves the screen and its selection as they are.
 */
package com.dorledor.core.screens.pickcontact;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.screens.createchat.CreateChatHandler;
import com.dorledor.core.screens.createchat.CreateChatViewModel;

import java.util.ArrayList;

public class PickContactHandler extends CreateChatHandler {

	PickContactViewModel viewModel;
	Activity activity;

	public PickContactHandler(CreateChatViewModel model, Activity activity) {
		super(model);
		viewModel = (PickContactViewModel) model;
		this.activity = activity;
	}

	private void finishWithResult() {
		if (getActivity() != null) {
			if (Utils.haveInternet()) {

				// The observable multi-selection is copied into an ArrayList because
				// putStringArrayListExtra only accepts that type.
				ArrayList<String> contactsSelected = new ArrayList<>(viewModel.getObservableMultiselected());
				Intent intent = new Intent();
				intent.putStringArrayListExtra("set", contactsSelected);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			} else {
				// The snackbar is anchored on the activity's R.id.container view. The activity
				// stays open, so the user can retry once the connection returns.
				SnackbarHelper.fire(activity.findViewById(R.id.container), R.string.informer_app_no_connection, Snackbar.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onFabClick(View view) {
		finishWithResult();
	}

	private Activity getActivity() {
		return activity;
	}
}
