/*
 * OkHttp interceptor that logs each request's method and URL before it is sent and the status code
 * once the chain returns, without changing the request or the response.
 */
package com.example.xinyun.network;

import com.example.xinyun.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the code it got.
 */
public class MyLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.d("request（Okhttp）：" + request.method() + " " + request.url());
        // proceed runs the rest of the chain; if it throws an IOException, the second log line is
        // skipped and the exception propagates.
        Response response = chain.proceed(request);
        LogUtil.d("response（Okhttp）：" + response.code() + " " + request.url());
        return response;
    }
}
