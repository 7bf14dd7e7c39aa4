package com.example.xinyun.network;

import com.example.xinyun.common.ConfigInfoManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The parameter every request carries: the login token as the header "token".
 */
public class RequestIntercept implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("token", ConfigInfoManager.getInstance().getToken())
                .build());
    }
}
