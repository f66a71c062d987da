package support;

import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.screens.listeners.BaseCallerCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import ua.my.im.android.myua.objects.roster.ErrorResp;

/** The signed-in user's contacts, changed through the app's own ContactsCaller. */
public final class AppContacts {

    /** Adds a user as a contact and waits until the app has stored it. */
    public static void add(String userId) {
        final AtomicBoolean added = new AtomicBoolean();
        ContactsCaller.addContact(RuntimeEnvironment.getApplication(), userId, new BaseCallerCallback() {
            public void success() { added.set(true); }
            public void error(ErrorResp errorResp) { throw new AssertionError(errorResp.message); }
        });
        Backend.waitFor(added::get);
    }
}
