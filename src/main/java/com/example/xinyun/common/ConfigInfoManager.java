/*
 * Stores and reads the login token under the preference key "token" through one shared instance;
 * getToken returns an empty string when no token has been stored.
 */
package com.example.xinyun.common;

import com.blankj.utilcode.util.SPUtils;

/**
 * The login token, kept in the app's preferences.
 */
public class ConfigInfoManager {

    private static final ConfigInfoManager INSTANCE = new ConfigInfoManager();

    public static ConfigInfoManager getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        SPUtils.getInstance().put("token", token);
    }

    public String getToken() {
        return SPUtils.getInstance().getString("token", "");
    }
}
