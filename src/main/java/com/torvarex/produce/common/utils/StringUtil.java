/*
 * Counts null and "" as empty; a string of spaces is not empty here.
 */
package com.torvarex.produce.common.utils;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
