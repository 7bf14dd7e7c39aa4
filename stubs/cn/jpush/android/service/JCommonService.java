/*
 * Stand-in for JPush's JCommonService, the service the app extends so the push SDK can keep
 * itself running. With no push service to reach here it does nothing and binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
