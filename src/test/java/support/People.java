package support;

import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.listeners.BaseCallerCallback;

import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ConfirmVerification;
import ua.my.im.android.myua.objects.roster.ConfirmVerificationResp;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.RequestVerification;
import ua.my.im.android.myua.objects.roster.UpdateUser;
import ua.my.im.android.myua.objects.roster.UserEntity;
import ua.my.im.android.myua.objects.roster.UserResp;

/**
 * Other users of a test, made on the stand-in server with the app's own records over its HTTP
 * endpoint (not through the app, which has one user signed in).
 */
public final class People {

    public final String id, token;
    private final Backend backend;

    private People(Backend backend, String id, String token) {
        this.backend = backend;
        this.id = id;
        this.token = token;
    }

    /** Signs a user up with the code the server printed and gives it a name. */
    public static People create(Backend backend, String phone, String name) {
        RequestVerification request = new RequestVerification();
        request.phone = phone;
        post(backend, null, request);
        ConfirmVerification confirm = new ConfirmVerification();
        confirm.phone = phone;
        confirm.smsCode = backend.server.getCode(phone);
        confirm.deviceId = "device-" + phone;
        String token = ((ConfirmVerificationResp) post(backend, null, confirm)).token;
        UpdateUser update = new UpdateUser();
        update.user = new UserEntity();
        update.user.name = name;
        return new People(backend, ((UserResp) post(backend, token, update)).user.id, token);
    }

    /** The signed-in user adds these users to the contacts, through the app's ContactsCaller. */
    public static void addToContacts(People... people) {
        String[] ids = new String[people.length];
        for (int i = 0; i < people.length; i++) ids[i] = people[i].id;
        addToContacts(ids);
    }

    /** The signed-in user adds these user ids to the contacts, through the app's ContactsCaller. */
    public static void addToContacts(String... userIds) {
        final int[] added = {0};
        for (String id : userIds) {
            ContactsCaller.addContact(RuntimeEnvironment.getApplication(), id, new BaseCallerCallback() {
                public void success() { added[0]++; }
                public void error(ErrorResp e) { throw new AssertionError(e.message); }
            });
        }
        Backend.waitFor(() -> added[0] == userIds.length);
    }

    /** Drops the contacts stored for earlier tests' servers, so that a list holds the test's own. */
    public static void dropStoredContacts() {
        Realm realm = Realm.getInstance(RadiusRealm.getRoomConfiguration());
        realm.executeTransaction(r -> r.where(ContactEntityRealm.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    /** Sends a record as this user; the server's reply. */
    public RosterObject send(RosterObject record) {
        return post(backend, token, record);
    }

    private static RosterObject post(Backend backend, String token, RosterObject record) {
        Request request = new Request.Builder().url(backend.server.url() + "/id" + (token == null ? "" : "?token=" + token))
                .post(RequestBody.create(MediaType.parse("application/octet-stream"),
                        RosterObjectHydrator.generateBytesToSendFromObject(record))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return RosterObjectHydrator.generateClassFromByteArray(response.body().bytes());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
