/*
 * Keeps one GoogleApiClient in static state: the first getInstance call stores its argument, and
 * get_GoogleApiClient hands it out only while connected.
 */
package com.lanreza.guesscmoviefromemoji.util;

import com.google.android.gms.common.api.GoogleApiClient;

public class GClientSingletone {
    private static GClientSingletone instance = null;
    private static final String TAG = "MyGoogleApiClient_Singleton";
    private static GoogleApiClient mGoogleApiClient = null;
    protected GClientSingletone() {
    }
    /**
     * Later calls return the existing instance and ignore their argument.
     */
    public static GClientSingletone getInstance(GoogleApiClient aGoogleApiClient) {
        if (instance == null) {
            instance = new GClientSingletone();
            if (mGoogleApiClient == null) {
                mGoogleApiClient = aGoogleApiClient;
            }
        }
        return instance;
    }
    public static GoogleApiClient get_GoogleApiClient() {
        // Null means either no client was stored or it is disconnected, so callers must check.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            return mGoogleApiClient;
        }
        else {
            return null;
        }
    }
}
