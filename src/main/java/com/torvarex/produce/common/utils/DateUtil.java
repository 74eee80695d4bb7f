/*
 * Formats the current time in the JVM's default zone as yyyy-MM-dd HH:mm:ss, with a new formatter
 * each call.
 */
package com.torvarex.produce.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 当前日期时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
