/*
 * Plain stand-in for the device's Google Play services, which no registry here serves: it reports
 * them present.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // This stub gives a fixed result on every device, unlike the real call, which can return
        // codes such as SERVICE_MISSING.
        return ConnectionResult.SUCCESS;
    }
}
