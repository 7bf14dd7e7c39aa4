/*
 * Maps the active network's ConnectivityManager type onto these values. NETWORK_NO means there is
 * no connected active network; otherwise the result is WIFI, MOBILE or ETHERNET, or
 * NETWORK_UNKNOWN for any other type, such as a VPN or Bluetooth connection.
 */
package com.example.xinyun.utils.nets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on, as the screens' onNetConnected receives it.
 */
public enum NetworkType {
    NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_UNKNOWN, NETWORK_NO;

    public static NetworkType of(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the service lookup returns null, the code falls to NETWORK_NO, the same as having
        // no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            default:
                return NETWORK_UNKNOWN;
        }
    }
}
