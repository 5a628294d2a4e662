// Stand-in for Play services' ConnectionResult (a device service that can't be had here).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
