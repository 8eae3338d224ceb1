/*
 * LitePal model of a text diary entry whose date parts, weather, mood and content are all strings
 * kept exactly as they are displayed. Being Serializable lets a whole entry go into an Intent
 * extra, as SecondFragment does with the photo subclass.
 */
package com.hx.bj.vi.bean;

import org.litepal.LitePalSupport;

import java.io.Serializable;

/**
 * 文字日记（LitePal 保存），日期各部分存的是界面上显示的文字
 */
public class NoteText extends LitePalSupport implements Serializable {

    /** 日，如 05 */
    private String day;
    /** 星期，如 星期五 */
    private String week;
    /** 月，如 03月 */
    private String month;
    /** 年，如 2024年 */
    private String year;
    /** 天气 "资源名#名称"，如 weather1#晴天 */
    private String weather;
    /** 心情 "资源名#名称"，如 edit_1#发呆 */
    private String happy;
    /** 内容 */
    private String content;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getWeather() {
        return weather;
    }

    /**
     * Stored as given; the "#" format in the field comment is kept by callers and is not checked
     * here.
     */
    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getHappy() {
        return happy;
    }

    public void setHappy(String happy) {
        this.happy = happy;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
