package com.dorledor.core.notifications;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dorledor.R;
import com.dorledor.databinding.LockScreenPopupLayoutBinding;

import ua.my.im.android.myua.objects.roster.MessageReceived;

/**
 * The reply popup for a message notification, shown over the lock screen: a preview of the
 * message, a field to answer it and a way into the chat.
 */
public class DirectReplyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        MessageReceived message = (MessageReceived) getIntent().getSerializableExtra(NotificationAnsweredReceiver.KEY_MESSAGE);
        if (message == null) {
            finish();
            return;
        }
        setTitle(getIntent().getStringExtra(NotificationAnsweredReceiver.KEY_TITLE));

        LockScreenPopupLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.lock_screen_popup_layout);
        binding.setViewModel(new DirectReplyViewModel(message, getLayoutInflater()));
    }
}
