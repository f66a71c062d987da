package im.radius.android.voip.screens.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import im.radius.android.voip.R;
import im.radius.android.voip.SipHelper;
import im.radius.android.voip.helpers.ImageUtils;
import im.radius.android.voip.objects.UserEntity;

import org.linphone.LinphoneManager;
import org.linphone.LinphoneUtils;
import org.linphone.core.LinphoneCall;

/**
 * Shows the current SIP call: the remote party's avatar and name (or number when the app knows no
 * name for it). Finishes when there is no call.
 */
public class CallActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CallActivity.class);
        // Started from the overlay or a service, outside any activity task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_overlay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinphoneCall call = LinphoneManager.getLc() == null ? null : LinphoneManager.getLc().getCurrentCall();
        if (call == null) {
            finish();
            return;
        }
        String phone = LinphoneUtils.getAddressDisplayName(call.getRemoteAddress());
        UserEntity user = SipHelper.getTransmitter().getUserEntity(phone);
        ((TextView) findViewById(R.id.contact_status)).setText(TextUtils.isEmpty(user.getName()) ? phone : user.getName());
        ImageUtils.loadAvatarImage((ImageView) findViewById(R.id.contact_avatar), user.getPhoto(), 200,
                ContextCompat.getDrawable(this, R.drawable.avatar));
    }
}
