/*
 * Checks that tapping the call overlay opens the call screen. With LinphoneService running and a
 * call started, the test shows a CallOverlay, which adds its view to the window manager. It then
 * takes the last view the window manager shadow recorded and sends it a short press and release.
 * The activity the application starts next must be CallActivity.
 */
package im.radius.android.voip.screens.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import im.radius.android.voip.SipHelper;
import im.radius.android.voip.screens.call.CallActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallOverlayTest {

    @After
    public void tearDown() {
        // Stops the service this test started so it does not carry into later tests.
        LinphoneService.stopService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tappingTheOverlayOpensTheCallScreen() {
        LinphoneService.runService(RuntimeEnvironment.getApplication());
        SipHelper.startCall("+15550100");
        new CallOverlay(RuntimeEnvironment.getApplication()).show();
        List<View> views = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The overlay is the most recently added window view.
        View overlay = views.get(views.size() - 1);

        long now = SystemClock.uptimeMillis();
        // The press is at (50, 500) and the release 50 ms later at (52, 505); the test expects a
        // move this small to count as a tap.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 500, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 52, 505, 0));

        // Robolectric records started activities instead of launching them, so the next recorded
        // intent is checked.
        assertEquals(CallActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
