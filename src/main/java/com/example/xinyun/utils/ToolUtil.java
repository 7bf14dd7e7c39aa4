/*
 * Thin wrappers over fastjson that parse a JSON string into one bean or a list of beans, plus the
 * installed app's version name as Utils reports it.
 */
package com.example.xinyun.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Turns the data string of a reply into beans.
 */
public class ToolUtil {

    public static <T> T stringToObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static <T> List<T> stringToList(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }

    public static String getLocalVersionName(Context context) {
        return Utils.getAppVersionName(context);
    }
}
