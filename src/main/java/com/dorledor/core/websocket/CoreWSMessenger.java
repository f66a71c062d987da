/*
 * Process-wide sender of numbered messages to a bound service through one Messenger. setService
 * installs or clears the messenger. Each send method does nothing while none is set, so messages
 * sent before binding or after clearing are lost. A RemoteException is only printed.
 */
package com.dorledor.core.websocket;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dorledor.core.api.RadiusRosterCallback;

import ua.my.im.android.myua.objects.RosterObject;

// Message codes: 342 send client tuple, 343 close socket, 344 open socket,
// 345 app in background, 346 connectivity changed.
public class CoreWSMessenger {
    private Messenger messenger;
    private static CoreWSMessenger instance;

    /**
     * Creates the single instance on the first call.
     */
    public static CoreWSMessenger get() {
        if (instance == null) {
            instance = new CoreWSMessenger();
        }
        return instance;
    }

    /**
     * A null binder clears the messenger. A non-null binder is used only when none is set, so a
     * new binder replaces nothing until a null has cleared the old one.
     */
    public void setService(IBinder service) {
        if (service == null) {
            messenger = null;
        } else if (messenger == null) {
            messenger = new Messenger(service);
        }
    }

    /**
     * Sends the roster alone as the message object, under code 342 with both int arguments 0.
     */
    public void sendClientTupleMsg(RosterObject roster) {
        try {
            if (messenger != null)
                messenger.send(Message.obtain(null, 342, 0, 0, roster));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same code 342, but the object is a MessageWrapper carrying the roster together with ref and
     * the callback.
     */
    public void sendClientTupleMsg(RosterObject roster, Integer ref, RadiusRosterCallback<RosterObject> radiusRosterCallback) {
        try {
            if (messenger != null) {
                MessageWrapper messageWrapper = MessageWrapper.builder()
                        .roster(roster)
                        .ref(ref)
                        .callback(radiusRosterCallback)
                        .wrap();
                messenger.send(Message.obtain(null, 342, 0, 0, messageWrapper));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void closeSocket() {
        try {
            if (messenger != null)
                messenger.send(Message.obtain(null, 343));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void appInBackground() {
        try {
            if (messenger != null)
                messenger.send(Message.obtain(null, 345));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void openSocket() {
        try {
            if (messenger != null)
                messenger.send(Message.obtain(null, 344));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void connectivityChanged() {
        try {
            if (messenger != null)
                messenger.send(Message.obtain(null, 346));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
