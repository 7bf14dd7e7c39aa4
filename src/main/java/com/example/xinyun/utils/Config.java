/*
 * Compile-time switches for development stage and debug mode, both set to true.
 */
package com.example.xinyun.utils;

public class Config {
    public static final boolean devlop=true;//是否是开发阶段

    public static final boolean debug = true;//是否开启调试
}
