/*
 * Counts resumed activities through application lifecycle callbacks to derive isForeground: each
 * resume adds one, each pause removes one, and the flag is true while the count is above zero. The
 * other lifecycle callbacks are ignored.
 */
package com.example.xinyun.jpush;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps isForeground, which MyReceiver reads: true while one of the app's screens is in front.
 * Registered once from MyApplication.onCreate.
 */
public class JPushActivity implements Application.ActivityLifecycleCallbacks {

    public static boolean isForeground = false;
    private int resumedCount = 0;

    public static void register(Application application) {
        // Reset at registration so a value left from earlier in the process does not carry over.
        isForeground = false;
        application.registerActivityLifecycleCallbacks(new JPushActivity());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        isForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount--;
        // Derived from the count rather than set to false outright: with two resumed activities
        // (count 2), one pause leaves 1 and the flag stays true; it drops only when the count
        // reaches 0.
        isForeground = resumedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
