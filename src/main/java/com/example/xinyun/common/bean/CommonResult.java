/*
 * Generic envelope parsed from each reply, with data typed by the parameter; the accessors are
 * named getRetCode and setRetInfo while the fields keep the reply's own names.
 */
package com.example.xinyun.common.bean;

/**
 * Every reply of the server: {code, msg, data}.
 */
public class CommonResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getRetCode() {
        return code;
    }

    public void setRetCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setRetInfo(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
