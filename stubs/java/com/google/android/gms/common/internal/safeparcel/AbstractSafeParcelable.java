// Stand-in for Play services basement's AbstractSafeParcelable, which is not on the class path:
// firebase-messaging's RemoteMessage extends it, so the app's use of RemoteMessage needs it to
// compile. Only the Parcelable part RemoteMessage leaves to its base is here.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
