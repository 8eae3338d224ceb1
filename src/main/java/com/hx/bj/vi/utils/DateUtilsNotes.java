/*
 * Date helpers for diary entries: today as a zero-padded year-month-day string, and the Chinese
 * weekday name for a given date string.
 */
package com.hx.bj.vi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日记用的日期工具
 */
public class DateUtilsNotes {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 今天的日期，如 2024-03-05（月、日补 0）
     */
    public static String StringData() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 某天是星期几
     *
     * @param time 年-月-日，如 2024-03-05（也认得 2024-3-5）
     * @return 如 星期二；日期不对时返回 ""
     */
    public static String getWeek(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as 2024-02-30 instead of rolling them into
        // March, so they give "" rather than a wrong weekday.
        format.setLenient(false);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(time.trim()));
        } catch (ParseException e) {
            return "";
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEKS. A
        // Tuesday gives 3, index 2.
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
