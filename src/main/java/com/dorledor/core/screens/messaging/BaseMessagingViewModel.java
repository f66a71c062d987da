/*
 * Holds screen state shared by messaging screens. The toolbar title, avatar, typing line and menu
 * visibility are bindable observables, and the room type and id are read once from the launching
 * Bundle. The type code drives isRoom, isPublicChat and isVenue. getRoomTitle reads back the
 * toolbar text, so the title and the toolbar share one value.
 */
package com.dorledor.core.screens.messaging;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.location.Location;
import android.os.Bundle;

import com.dorledor.core.binds.ObservableString;
import com.dorledor.view.AvatarImageWrapper;

public class BaseMessagingViewModel {
    public ObservableString mainToolbarText = new ObservableString();
    public ObservableField<AvatarImageWrapper> thumbnailAva = new ObservableField<>(new AvatarImageWrapper("", ""));
    public TypingObservable secondaryToolbarText = new TypingObservable();
    public ObservableBoolean settingMenuVisibility = new ObservableBoolean(true);
    /**
     * Starts at 1, but the constructor always overwrites it: -1 when there are no extras,
     * otherwise the Bundle int, which is 0 when the key is absent.
     */
    private int roomType = 1;
    private String roomId;
    private Bundle extras;
    public boolean isPaused = true;

    public BaseMessagingViewModel(Bundle extras) {
        this.extras = extras;
        // A null Bundle gives type -1, which matches none of the type checks below, and an empty
        // room id.
        if (extras == null) {
            roomType = -1;
            roomId = "";
        } else {
            roomType = extras.getInt("ua.my.im.android.myua.EXTRA_ROOM_TYPE");
            roomId = extras.getString("ua.my.im.android.myua.EXTRA_ROOM_ID");
            mainToolbarText.set(extras.getString("ua.my.im.android.myua.EXTRA_ROOM_TITLE"));
        }
    }

    @Deprecated
    public Location getLastLocation() {
        return null;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomTitle() {
        return mainToolbarText.get();
    }


    /**
     * Type codes are 2 for a room, 3 for a venue and 4 for a public chat; any other value,
     * including -1, answers false to all three checks.
     */
    public boolean isRoom() {
        return getRoomType() == 2;
    }

    public boolean isPublicChat() {
        return getRoomType() == 4;
    }

    public boolean isVenue() {
        return getRoomType() == 3;
    }

}
