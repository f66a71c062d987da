/*
 * Hosts the create-chat screen by giving the base activity a CreateChatTabFragment built with
 * argument 1 and the activity_create_group layout, and it logs back presses before handling them
 * normally.
 */
package com.dorledor.core.screens.createchat;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.dorledor.R;
import com.dorledor.core.screens.activities.SimpleFragmentActivity;

public class CreateChatActivity extends SimpleFragmentActivity {

    @Override
    public Fragment getFragment() {
        return CreateChatTabFragment.newInstance(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    public void onBackPressed() {
        Log.e("YEL", "onBack");
        super.onBackPressed();
    }
}
