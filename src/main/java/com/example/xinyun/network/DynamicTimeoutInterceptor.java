/*
 * Overrides the connect, read and write timeouts per request by matching substrings of the full
 * URL, query included. Upload-style paths get 45 seconds, the turntable path 5 seconds, and
 * everything else 15 seconds, the same as the client defaults. The first matching branch wins, so
 * a URL containing both upload-head-img and roll-big-turntable gets 45 seconds.
 */
package com.example.xinyun.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicTimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        
        // 根据URL动态设置超时时间
        if (url.contains("upload-head-img") || url.contains("publish-dynamics")) {
            // 上传文件接口设置更长的超时时间
            return chain.withConnectTimeout(45, TimeUnit.SECONDS)
                    .withReadTimeout(45, TimeUnit.SECONDS)
                    .withWriteTimeout(45, TimeUnit.SECONDS)
                    .proceed(request);
        } else if (url.contains("roll-big-turntable")) {
            // 转盘接口设置较短的超时时间
            return chain.withConnectTimeout(5, TimeUnit.SECONDS)
                    .withReadTimeout(5, TimeUnit.SECONDS)
                    .withWriteTimeout(5, TimeUnit.SECONDS)
                    .proceed(request);
        } else {
            // 默认超时时间
            return chain.withConnectTimeout(15, TimeUnit.SECONDS)
                    .withReadTimeout(15, TimeUnit.SECONDS)
                    .withWriteTimeout(15, TimeUnit.SECONDS)
                    .proceed(request);
        }
    }
}
