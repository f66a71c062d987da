// Stand-in for Play services' ConnectionResult, which is not served: the Play services app is a
// device service no run here has. The outcome of a failed GoogleApiClient connection.
package com.google.android.gms.common;

public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
