/*
 * Retrofit converter factory that routes every response body, whatever its declared type, to
 * CustomResponseBodyConverter, handing it a Gson adapter for that type, the shared Gson and the
 * type itself.
 */
package com.example.xinyun.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands every response to CustomResponseBodyConverter.
 */
public class CustomConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static CustomConverterFactory create() {
        return new CustomConverterFactory();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type is refused here, so Retrofit never falls through to a later factory for response
        // bodies.
        return new CustomResponseBodyConverter(gson.getAdapter(TypeToken.get(type)), gson, type);
    }
}
