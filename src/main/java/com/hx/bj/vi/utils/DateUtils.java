/*
 * Formats dates with SimpleDateFormat in the device locale; getCurDate formats the current moment.
 */
package com.hx.bj.vi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateUtils {

    /**
     * 当前时间，按给定格式，如 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurDate(String pattern) {
        return getDateToString2(new Date(), pattern);
    }

    /**
     * Date 转字符串，按给定格式
     */
    public static String getDateToString2(Date date, String pattern) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. A bad
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
