/*
 * Plain stand-in for Google Play services' status codes (see GoogleApiAvailability).
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
