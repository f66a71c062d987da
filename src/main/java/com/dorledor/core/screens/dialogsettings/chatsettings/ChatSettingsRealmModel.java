/*
 * Loads the contact record for one interlocutor id through RadiusRealmModel's mainInstance, opened
 * with the room configuration. start runs the parent start and then the query. getInterlocutor
 * runs the query again when the cached object is missing or no longer valid. stop removes the
 * contact's change listeners and closes mainInstance.
 */
package com.dorledor.core.screens.dialogsettings.chatsettings;

import android.content.Context;

import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realmmodel.RadiusRealmModel;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import timber.log.Timber;

public class ChatSettingsRealmModel extends RadiusRealmModel<ContactEntityRealm>
{
    private String interlocutorId;
    private ContactEntityRealm interlocutor;

    public ChatSettingsRealmModel(String interlocutorId)
    {
        super(MyUaRealmHelper.getRoomConfiguration());
        this.interlocutorId = interlocutorId;
    }

    private void reloadInterlocutor()
    {
        // findFirst gives null when no contact has this userId, so callers of getInterlocutor must
        // handle null.
        interlocutor = mainInstance.where(ContactEntityRealm.class).equalTo("userId", interlocutorId).findFirst();
    }

    @Override
    public void start(Context context, RealmChangeListener<ContactEntityRealm> realmChangeListener)
    {
        super.start(context, realmChangeListener);
        reloadInterlocutor();
    }

    @Override
    public void stop()
    {
        // Listeners are removed only from a valid, managed object, and a failure here is logged
        // rather than thrown, so that closing the instance still happens.
        if (interlocutor != null && interlocutor.isValid() && interlocutor.isManaged())
        {
            try
            {
                interlocutor.removeChangeListeners();
            }
            catch (IllegalArgumentException ex)
            {
                Timber.e(ex, "Something went wrong with realm entity listeners clearing");
            }
        }

        // The check avoids closing an instance that is already closed.
        if (!mainInstance.isClosed())
        {
            mainInstance.close();
        }
    }

    public ContactEntityRealm getInterlocutor()
    {
        if (interlocutor == null || !interlocutor.isValid())
        {
            reloadInterlocutor();
        }

        return interlocutor;
    }

    public Realm getUserRealm()
    {
        // Each call opens a new Realm instance with the user configuration, and the caller must
        // close it.
        return Realm.getInstance(MyUaRealmHelper.getUserConfiguration());
    }
}
