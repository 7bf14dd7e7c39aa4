/*
 * Stand-in for the carrier one-key sign-in SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper),
 * which no registry serves and whose carrier gateway can't be reached here. It signs in with the
 * number the device reports as its own (TelephonyManager#getLine1Number): the token is
 * "onekey:<phone>" with code "600000", which the server's login/getmobile turns back into that
 * number. Without a number the request fails with another code. It shows no sign-in page of its
 * own. Results are posted to the main thread, so they arrive after getLoginToken has returned.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    private static final String TAG = "PhoneNumberAuthHelper";
    public static final String CODE_SUCCESS = "600000";
    /** Code of a failed request: the device reports no number of its own. */
    public static final String CODE_NO_NUMBER = "600011";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AuthReporter reporter = new AuthReporter();
    private Context context;
    private TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    /** One helper for the app; each call hands it the given listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    public AuthReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
        log("sdk info set: " + !TextUtils.isEmpty(sdkInfo));
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** True when the device reports its own number, the one thing this sign-in needs. */
    public boolean checkEnvAvailable() {
        boolean available = !TextUtils.isEmpty(devicePhone(context));
        log("env available: " + available);
        return available;
    }

    /** The stand-in answers at once, so the timeout never runs out. */
    public void getLoginToken(Context context, int timeout) {
        String phone = devicePhone(context);
        final boolean success = !TextUtils.isEmpty(phone);
        final String ret = success
                ? result(CODE_SUCCESS, "获取token成功", "onekey:" + phone)
                : result(CODE_NO_NUMBER, "本机号码不可用", "");
        log("token request: " + (success ? CODE_SUCCESS : CODE_NO_NUMBER));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the result is delivered, so a listener removed meanwhile gets nothing.
                TokenResultListener current = listener;
                if (current == null) {
                    return;
                }
                if (success) {
                    current.onTokenSuccess(ret);
                } else {
                    current.onTokenFailed(ret);
                }
            }
        });
    }

    /** There is no sign-in page to close. */
    public void quitLoginPage() {
        log("quit login page");
    }

    private static String devicePhone(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getLine1Number();
        } catch (SecurityException e) {
            // Without the phone-state permission the device tells nothing, as with no number.
            return null;
        }
    }

    private static String result(String code, String msg, String token) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    private void log(String message) {
        if (reporter.isLoggerEnable()) {
            Log.i(TAG, message);
        }
    }
}
