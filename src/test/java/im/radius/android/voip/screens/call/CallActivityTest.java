package im.radius.android.voip.screens.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import im.radius.android.voip.ISipServiceTransmitter;
import im.radius.android.voip.R;
import im.radius.android.voip.SipHelper;
import im.radius.android.voip.objects.UserEntity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallActivityTest {

    @Before
    public void setUp() {
        SipHelper.initTransmitter(new ISipServiceTransmitter() {
            @Override
            public UserEntity getUserEntity(String phone) {
                UserEntity.UserEntityBuilder builder = new UserEntity.UserEntityBuilder();
                if ("+380501112233".equals(phone)) builder.setId("u1").setName("Anna Lee").setPhone(phone);
                return builder.build();
            }

            @Override
            public int getCallState(String phone) {
                return 0;
            }

            @Override
            public Intent getMissedCallActivityIntent(String phone) {
                return null;
            }

            @Override
            public String getUserPhone() {
                return null;
            }
        });
    }

    @After
    public void tearDown() {
        LinphoneService.stopService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheDialledContactsName() {
        LinphoneService.runService(RuntimeEnvironment.getApplication());
        SipHelper.startCall("+380501112233");

        CallActivity activity = Robolectric.buildActivity(CallActivity.class).setup().get();

        assertEquals("Anna Lee", ((TextView) activity.findViewById(R.id.contact_status)).getText().toString());
    }

    @Test
    public void showsTheNumberOfAnUnknownCallee() {
        LinphoneService.runService(RuntimeEnvironment.getApplication());
        SipHelper.startCall("+15550100");

        CallActivity activity = Robolectric.buildActivity(CallActivity.class).setup().get();

        assertEquals("+15550100", ((TextView) activity.findViewById(R.id.contact_status)).getText().toString());
    }

    @Test
    public void finishesWithoutACall() {
        SipHelper.startCall("+380501112233");

        assertTrue(Robolectric.buildActivity(CallActivity.class).setup().get().isFinishing());
    }
}
