/*
 * Turns a raw response body into the requested type. It rewrites the server JSON into a fixed
 * code, msg and data shape, then lets Gson map that onto the target type. The data field is kept
 * as JSON text rather than a nested object, which fits the CommonResult<String> replies the
 * service declares.
 */
package com.example.xinyun.network;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.xinyun.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final TypeAdapter<T> adapter;
	private Gson gson;
	private Type type;

	CustomResponseBodyConverter(TypeAdapter<T> adapter, Gson gson, Type type) {
		this.adapter = adapter;
		this.gson = gson;
		this.type = type;
	}

	/**
	 * Throws when the body cannot be read or parsed, so the request fails with that cause. The body
	 * is always closed in finally.
	 */
	@Override
	public T convert(ResponseBody value) throws IOException {
		String mResult;
		try {
			try {
				mResult = value.string();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
			JSONObject jsonObject = new JSONObject(); //检测返回的json.data属性
			try {
				JSONObject jo = JSON.parseObject(mResult);
				// On code 0, only code and data are kept and msg is dropped; empty data becomes
				// null. For example, {"code":0,"data":{"a":1}} becomes code "0" with data as the
				// string {"a":1}.
				if (jo.getIntValue("code") == 0) { //成功请求处理
					jsonObject.put("code", "0");

					if (TextUtils.isEmpty(jo.getString("data"))) {
						jsonObject.put("data", null);
					} else {
						jsonObject.put("data", jo.getString("data"));
					}
				} else {//code 错误处理
					// Error replies keep code and msg as sent, and keep data only when it is not
					// empty.
					jsonObject.put("code", jo.get("code"));
					jsonObject.put("msg", jo.get("msg"));
					if (!TextUtils.isEmpty(jo.getString("data"))) {
						jsonObject.put("data", jo.getString("data"));
					}
				}
				mResult = jsonObject.toJSONString();
				LogUtil.d("========" + JSON.parseObject(mResult));
				return gson.fromJson(jsonObject.toString(), type);// 加上code msg data 重新fromJson
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("TAG", "response Exception=== " + e.getMessage());
				throw new IOException(e);
			}
		}finally {
			value.close();
		}
	}
}
