/*
 * Gson model of a venue list: data.dataList entries carry the item id, stadium name, address and
 * image URL.
 */
package com.hx.bj.vi.bean;

import java.util.List;

/**
 * 场地列表（assets 场地*.json）
 */
public class PlaceListBean {

    public DataBean data;

    public static class DataBean {

        public List<DataListBean> dataList;

        public static class DataListBean {
            public int stadiumItemId;
            public String stadiumName;
            public String address;
            public String imageUrl;
        }
    }
}
