package com.example.xinyun.utils.config;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Look of the one-key sign-in page for the given type (0 = the full-screen portrait page). The
 * sign-in SDK in use shows no page of its own, so there is nothing to lay out or restore.
 */
public class BaseUIConfig {

    protected int mType;
    protected Activity mActivity;
    protected PhoneNumberAuthHelper mAuthHelper;

    protected BaseUIConfig(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        mType = type;
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig(type, activity, authHelper);
    }

    /**
     * 配置授权页
     */
    public void configAuthPage() {
    }

    /**
     * 页面恢复时重新应用配置
     */
    public void onResume() {
    }
}
