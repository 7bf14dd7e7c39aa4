/*
 * Receives broadcasts from the JPush SDK, logs the action and all its extras, and acts further on
 * three actions. A custom message or a received notification is turned into a local broadcast with
 * action com.example.jpushdemo.MESSAGE_RECEIVED_ACTION, carrying message and, when it is non-empty
 * JSON, extras. An opened notification starts TestActivity with the original extras. These three
 * paths run only while the static JPushActivity.isForeground is true and otherwise do nothing.
 * Registration, rich-push callback and connection-change actions are only logged.
 */
package com.example.xinyun.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any exception below, including one from a null bundle in printBundle, ends handling of
        // this broadcast; it is logged.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every broadcast before the action is checked, so unhandled
            // actions pay its cost and its failures too.
            Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            
            // equals is called on the constant, so a null action falls through each branch to the
            // unhandled-intent log.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver]  接收 Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver]  接收到推送下来的自定义消息 : " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver]  接收到推送下来的通知 ");
                // getInt returns 0 when the key is absent, so a logged 0 can't be told apart from
                // a missing id.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver]  接收到推送下来的通知的 ID: " + notificationId);
                processNotification(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver]  用户点击打开了通知 ");
                processNotificationTitle(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver]  用户收到到 RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This value is read from the intent with false as the default, so a missing extra
                // is logged as disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Log.e(TAG, "[MyReceiver] onReceive failed - " + intent.getAction(), e);
        }
    }
    
    /**
     * Builds one " \n key:…, value:…" line per key. The notification-id and connection keys are
     * read with their typed getters, and all other keys are read as strings, except the extra key.
     * That key is expanded into one line per JSON member; for example, {"a":1,"b":"x"} adds
     * "value: [a - 1]" and "value: [b - x]".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append(" \n key:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append(" \n key:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    // continue skips the key entirely, so an empty or missing extra adds no line
                    // at all.
                    continue;
                }
                
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                    
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append(" \n key:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // If parsing fails, the extra key adds no lines and the loop goes on to the
                    // next key.
                    Log.e(TAG, "Get message extra JSON error!");
                }
                
            }  else {
                sb.append(" \n key:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    
    /**
     * Forwards the custom message text. The extras are attached only when they parse as a JSON
     * object with at least one member, so "{}" or malformed text is dropped and the local
     * receivers see no extras key.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        if (JPushActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                    
                }
                
            }
            // The broadcast stays within this app and is sent even when the extras were dropped.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
    
    /**
     * Works like processCustomMessage, except that the message extra carries the notification's
     * alert text.
     */
    private void processNotification(Context context, Bundle bundle) {
        if (JPushActivity.isForeground) {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            String title = bundle.getString("cn.jpush.android.ALERT");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", title);
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                    
                }
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

    private void processNotificationTitle(Context context, Bundle bundle) {
        if (JPushActivity.isForeground) {

            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
            // CLEAR_TOP reuses an existing TestActivity by clearing the activities above it.
            Intent intent = new Intent(context, TestActivity.class);
            // All JPush extras are copied, so TestActivity reads the same keys this receiver got.
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
