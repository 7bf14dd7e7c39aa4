/*
 * Turns any object into a JSON request body by serializing it with Gson; the one-argument form
 * labels it with the application/json media type.
 */
package com.example.xinyun.common.network;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 自定义的RequestBody基类
 * */
public abstract class BaseRequestBody extends RequestBody {

    public static RequestBody create(Object obj){
       return create(MEDIA_TYPE,new Gson().toJson(obj));
    }
    public static RequestBody create(MediaType mediaType, Object obj){
        // The Gson output is a String, so this resolves to OkHttp's RequestBody.create(MediaType,
        // String) rather than back into this method.
        return create(mediaType,new Gson().toJson(obj));
    }

    private static MediaType MEDIA_TYPE = MediaType.parse("application/json");  //创建json封装对象

}
