/*
 * Runs the app once as a device would: it starts the server, launches the launcher activity the
 * manifest declares, and lets the main looper run for two seconds of fake time. It then draws the
 * window to a PNG and prints every text that is shown on screen with a non-empty visible area,
 * then stops the server.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app in its host: the stand-in server, the real Application and the manifest's
 * launcher activity under Robolectric. Leaves target/start-screen.png and prints the visible texts.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Stand-in server: " + backend.server.url() + ", application: " + app.getClass().getName());
        // The launcher class is found from the package manager's launch intent rather than named,
        // so the test follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // idleFor advances the fake clock by two seconds, so delayed posts run before the screen
        // is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        File png = Views.screenshot(activity, "start-screen");
        System.out.println("Screen of " + launcher.getName() + " (" + width + "x" + height + "): " + png.getAbsolutePath());
        for (TextView text : Views.all(root, TextView.class)) {
            // A text is printed only if it is shown, has a visible rectangle in the window and is
            // not empty.
            if (text.isShown() && text.getGlobalVisibleRect(new Rect()) && text.getText().length() > 0) System.out.println("  " + text.getText());
        }
        backend.stop();
    }
}
