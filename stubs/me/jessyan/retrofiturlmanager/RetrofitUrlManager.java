/*
 * Stand-in for RetrofitUrlManager (me.jessyan), not served by any registry. The app only hands it
 * its OkHttp builder; with no alternative base addresses registered, every request keeps the one
 * Retrofit was built with, so the builder is handed back as it is.
 */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
