/*
 * Gson model of a lottery news list: items with id, title and publish time as strings.
 */
package com.hx.bj.vi.bean;

import java.util.List;

/**
 * 彩票资讯（assets 彩票*.json）
 */
public class CaiPiaoNewsBean {

    public List<ItemsBean> items;

    public static class ItemsBean {
        public String id;       //文章id，拼成详情页地址
        public String title;    //标题
        public String time;     //发布时间
    }
}
