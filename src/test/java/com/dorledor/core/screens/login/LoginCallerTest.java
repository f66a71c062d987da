/*
 * Runs LoginCaller's two network calls, requesting an SMS code and sending that code back, against
 * a local test server whose URL is set through a system property. The callbacks of both calls
 * append to one shared results list, so the SMS reply is entry 1 and the verification reply is
 * entry 2. await drives the main looper until the wanted entry arrives. Each test runs requestCode
 * first, so the server holds a code for the phone.
 */
package com.dorledor.core.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dorledor.core.api.ApiConstants;
import com.dorledor.core.helpers.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.RequestVerificationResp;
import ua.my.im.android.myua.objects.roster.UserResp;

@RunWith(RobolectricTestRunner.class)
public class LoginCallerTest {

    private static final String PHONE = "+380501234567";
    private final List<Object> results = new ArrayList<>();
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        // Setting ApiConstants.SERVER_PROPERTY to the server's URL points LoginCaller at it here,
        // and tearDown clears it again.
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiConstants.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void theCodeTheServerSentGivesATokenAndTheUser() {
        requestCode();

        LoginCaller.sendVerificationCode(context, "device", "Robolectric", PHONE, server.getCode(PHONE), verificationCallback());
        Object result = await(2);

        assertTrue(String.valueOf(result), result instanceof UserResp);
        assertEquals(PHONE, ((UserResp) result).user.phone);
        assertNotNull(((UserResp) result).user.id);
        // A successful verification also leaves an auth token in PreferenceHelper.
        assertNotNull(PreferenceHelper.getAuthToken());
    }

    @Test
    public void aWrongCodeGivesErrorResp() {
        requestCode();
        // Picks a code that is sure to differ from the real one: "1111" when the server's code is
        // "0000", and "0000" otherwise.
        String wrong = server.getCode(PHONE).equals("0000") ? "1111" : "0000";

        LoginCaller.sendVerificationCode(context, "device", "Robolectric", PHONE, wrong, verificationCallback());
        Object result = await(2);

        assertTrue(String.valueOf(result), result instanceof ErrorResp);
        assertEquals(2, ((ErrorResp) result).code);
    }

    private void requestCode() {
        LoginCaller.sendSmsRequest(context, PHONE, new LoginCaller.OnSmsSentCallback() {
            @Override
            public void onSent(RequestVerificationResp resp) {
                results.add(resp);
            }

            @Override
            public void onError(ErrorResp errorResp) {
                results.add(errorResp);
            }
        });
        // await(1) returns the SMS reply, after which the server must hold a code for PHONE for
        // the tests to read.
        assertTrue(String.valueOf(await(1)), results.get(0) instanceof RequestVerificationResp);
        assertNotNull(server.getCode(PHONE));
    }

    private LoginCaller.OnVerificationCodeSentCallback verificationCallback() {
        return new LoginCaller.OnVerificationCodeSentCallback() {
            @Override
            public void onSent(UserResp resp) {
                results.add(resp);
            }

            @Override
            public void onError(ErrorResp errorResp) {
                results.add(errorResp);
            }
        };
    }

    /** Runs the main looper until the n-th result has come, and returns it. */
    private Object await(int n) {
        // The wait is bounded at 10000 ms and polls every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < n && System.currentTimeMillis() < end) {
            // Results posted to the main looper run only when Robolectric idles it, so each poll
            // idles it.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // After a timeout this assert fails and reports the count reached. The n-th result sits at
        // index n - 1, so await(2) returns the verification reply that follows the SMS one.
        assertEquals(n, results.size());
        return results.get(n - 1);
    }
}
