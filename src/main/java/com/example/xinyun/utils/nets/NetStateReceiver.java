/*
 * Broadcast receiver for connectivity changes that forwards each change to one listener:
 * onNetConnected with the current NetworkType when Utils reports the network available, otherwise
 * onNetDisconnected.
 */
package com.example.xinyun.utils.nets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.example.xinyun.utils.Utils;

/**
 * Tells a screen when the network comes or goes (the state at registration is not reported).
 */
public class NetStateReceiver extends BroadcastReceiver {

    public interface Listener {
        void onNetConnected(NetworkType networkType);

        void onNetDisconnected();
    }

    /**
     * One shared filter for the connectivity action, which both screen bases use when registering.
     */
    public static final IntentFilter FILTER = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    private final Listener listener;

    public NetStateReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registering for this action delivers the last sticky broadcast at once; skipping it
        // means only later changes reach the listener.
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (Utils.networkIsAvailable(context)) {
            listener.onNetConnected(NetworkType.of(context));
        } else {
            listener.onNetDisconnected();
        }
    }
}
