/*
 * Gson model of draw results: a list of entries, each with issue number, drawn numbers and draw
 * time as strings.
 */
package com.hx.bj.vi.bean;

import java.util.List;

/**
 * 开奖结果（彩票接口 {code}-20.json）
 */
public class AllInfoBean {

    public List<DataBean> data;

    public static class DataBean {
        public String expect;   //期号
        public String opencode; //开奖号码，如 "03,09,14,21,27,30+12"
        public String opentime; //开奖时间
    }
}
