/*
 * Plain stand-in for Umeng's analytics start-up (com.umeng.commonsdk.UMConfigure). The real SDK
 * reports to the maker's servers, which can't be reached from here, so starting it does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
