package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorledor.core.api.ApiConstants;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.screens.editprofile.ProfileEditCaller;
import com.dorledor.core.screens.login.LoginCaller;
import com.dorledor.core.screens.login.UserProfileRealmModel;
import com.dorledor.core.websocket.OkhttpWebSocketService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.RequestVerificationResp;
import ua.my.im.android.myua.objects.roster.UpdateUser;
import ua.my.im.android.myua.objects.roster.UserEntity;
import ua.my.im.android.myua.objects.roster.UserResp;

/**
 * The stand-in server for a test, with the endpoint setting pointed at it, and the device as a
 * test has it: no browser that offers custom tabs.
 */
public class Backend {

    public final StandInServer server;

    private Backend(StandInServer server) {
        this.server = server;
    }

    public static Backend start() throws IOException {
        StandInServer server = new StandInServer().start(0);
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.url());
        Application app = RuntimeEnvironment.getApplication();
        // PreferenceHelper keeps the first application this JVM made: each test's app gets its own preferences
        ReflectionHelpers.setStaticField(PreferenceHelper.class, "mContext", null);
        PreferenceHelper.init(app);
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // The host creates the websocket service when the app binds to it.
        Intent intent = new Intent(app, OkhttpWebSocketService.class);
        OkhttpWebSocketService service = SocketHost.service = Robolectric.buildService(OkhttpWebSocketService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, OkhttpWebSocketService.class), service.onBind(intent));
        return new Backend(server);
    }

    public void stop() throws IOException {
        System.clearProperty(ApiConstants.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Signs in through LoginCaller with the code the server printed and stores the profiles as the
     * login screen does; a name is then saved with UpdateUser, as profile creation does.
     */
    public UserResp signIn(String phone, String name) {
        Context context = RuntimeEnvironment.getApplication();
        final AtomicReference<Object> result = new AtomicReference<>();
        LoginCaller.sendSmsRequest(context, phone, new LoginCaller.OnSmsSentCallback() {
            public void onSent(RequestVerificationResp resp) { result.set(resp); }
            public void onError(ErrorResp errorResp) { result.set(errorResp); }
        });
        await(result);
        result.set(null);
        LoginCaller.sendVerificationCode(context, "test", "Robolectric", phone, server.getCode(phone),
                new LoginCaller.OnVerificationCodeSentCallback() {
                    public void onSent(UserResp resp) { result.set(resp); }
                    public void onError(ErrorResp errorResp) { result.set(errorResp); }
                });
        UserResp resp = (UserResp) await(result);
        if (name != null) {
            UpdateUser update = new UpdateUser();
            update.user = resp.user;
            update.user.name = name;
            result.set(null);
            ProfileEditCaller.sendProfileChangeToServer(context, update, new ProfileEditCaller.OnProfileChangesSentCallback() {
                public void onSent(UserResp r) { result.set(r); }
                public void onError(ErrorResp error) { result.set(error); }
            });
            resp = (UserResp) await(result);
        }
        UserProfileRealmModel profiles = new UserProfileRealmModel();
        profiles.start(context, null);
        profiles.writeProfileToModel(resp.user, 1);
        if (resp.publicUser != null) profiles.writeProfileToModel(resp.publicUser, 2);
        profiles.isMainUserCreated(); // renews the ids the app keeps for its own profiles
        profiles.stop();
        return resp;
    }

    private static Object await(final AtomicReference<Object> result) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return result.get() != null; }
        });
        return result.get();
    }

    /**
     * Runs the main looper until the condition holds; replies come on the network threads.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
