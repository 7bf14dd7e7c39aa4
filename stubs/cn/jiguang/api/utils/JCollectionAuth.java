/*
 * Stand-in for JPush's JCollectionAuth (the push SDK is not served by any registry and its service
 * can't be had here). With nothing collected here, switching collection on or off has nothing to change.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean enable) {
    }
}
