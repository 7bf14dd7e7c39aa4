package com.example.xinyun.utils;

/**
 * Input rules checked before a request is sent.
 */
public class RegularUtil {

    /**
     * 密码：8-16位的英文字母、数字、字符组合（不能是纯数字）
     */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("^(?![0-9]+$)[\\x21-\\x7E]{8,16}$");
    }
}
