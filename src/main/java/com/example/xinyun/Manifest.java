/*
 * Declares two app-specific permission name strings as constants inside a nested class named
 * permission; it holds no logic.
 */
package com.example.xinyun;

public final class Manifest {
    public static final class permission {
      //极光推送
        public static final String JPUSH_MESSAGE="com.example.xinyun.permission.JPUSH_MESSAGE";
      //小米推送
        public static final String MIPUSH_RECEIVE="com.example.xinyun.permission.MIPUSH_RECEIVE";
    }
}
