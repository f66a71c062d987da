/*
 * Fetches the device's last known location through Google Play services and reports progress as a
 * small state machine. startAndConnect builds the client and moves to STARTED. On API 23 and above
 * it asks for location permission before connecting; below 23 it connects directly. A connection
 * stores the fused provider's last location and moves to CONNECTED, while a connection failure, a
 * refused permission dialog or a missing client moves to FAILED. Each transition goes through
 * changeState, which notifies the listener if one is set.
 */
package com.dorledor.core.screens.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.dorledor.R;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PermissionHelper;

public class LocationSender implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient googleApiClient;
    private Location lastLocation;
    private LocationSenderStateListener listener;
    /**
     * Written only through changeState, so every change here reaches the listener.
     */
    private LocationRetrieveState state = LocationRetrieveState.BEGIN;

    public static LocationSender newInstance() {
        return new LocationSender();
    }

    /**
     * On API 23 and above the context must be an Activity, because requestPermission casts it for
     * the permission check and for opening the settings screen.
     */
    public void startAndConnect(Context actContext) {
        buildGoogleApiClient(actContext);
        changeState(LocationRetrieveState.STARTED);
        // A null client skips the permission step and ends in FAILED right after STARTED.
        if (googleApiClient != null) {
            requestPermission(actContext);
        } else {
            changeState(LocationRetrieveState.FAILED);
        }
    }

    private void changeState(LocationRetrieveState s) {
        state = s;
        if (listener != null) {
            listener.onStateChanged(this, state);
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    private synchronized void buildGoogleApiClient(Context actContext) {
        googleApiClient = new GoogleApiClient.Builder(actContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // This can be null when the fused provider has no recent fix, yet the state still becomes
        // CONNECTED.
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        changeState(LocationRetrieveState.CONNECTED);
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Returns this so it can be chained after newInstance(); set the listener before
     * startAndConnect to receive the STARTED transition.
     */
    public LocationSender setListener(LocationSenderStateListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onConnectionSuspended(int i) {
        changeState(LocationRetrieveState.SUSPENDED);
        Log.i("LOCATION", "Connection suspended");
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        changeState(LocationRetrieveState.FAILED);
        Log.i("LOCATION", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }


    public void requestPermission(final Context ctx) {
        // Runtime location permission exists only from API 23, so older devices connect straight
        // away.
        if (Build.VERSION.SDK_INT < 23) {
            googleApiClient.connect();
        } else {
            PermissionHelper.checkLocation((Activity) ctx, new PermissionHelper.GrantPermissionCallback() {
                @Override
                public void granted() {
                    googleApiClient.connect();
                }

                @Override
                public void denied() {
                    // On denial, a dialog offers the app settings screen. Allow opens settings and
                    // leaves the state unchanged, while Cancel or dismissing the dialog moves to
                    // FAILED.
                    new AlertDialog.Builder(ctx)
                            .setTitle(R.string.message_location)
                            .setMessage(R.string.informer_permission_location_denied)
                            .setCancelable(true)
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    changeState(LocationRetrieveState.FAILED);
                                }
                            })
                            .setPositiveButton(R.string.common_allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intents.showApplicationSettings((Activity) ctx);
                                }
                            })
                            .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    changeState(LocationRetrieveState.FAILED);
                                }
                            }).create().show();
                }
            });
        }
    }

    public interface LocationSenderStateListener {
        void onStateChanged(LocationSender sender, LocationRetrieveState newState);
    }

    public enum LocationRetrieveState {
        BEGIN,
        STARTED,
        CONNECTED,
        FAILED,
        SUSPENDED
    }
}
