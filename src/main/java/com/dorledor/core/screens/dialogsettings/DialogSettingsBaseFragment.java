/*
 * ChatSettingsActivity hosts these fragments and passes edit and avatar taps to them.
 */
package com.dorledor.core.screens.dialogsettings;

import android.view.View;

import com.dorledor.core.BaseFragment;

public abstract class DialogSettingsBaseFragment extends BaseFragment {

    public abstract void onEditClick();
    public abstract void onAvatarClick(View v);

}
