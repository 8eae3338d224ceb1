/*
 * Gson model of a venue detail reply: a list of image URLs, the stadium's name, contact, phone and
 * address, and the item's id, description, material and tag labels.
 */
package com.hx.bj.vi.bean;

import java.util.List;

/**
 * 场地详情（场馆接口 stadiumItems/{id}）
 */
public class PlaceDetailBean {

    public DataBean data;

    public static class DataBean {

        /**
         * Field names must match the JSON keys, because no name mapping is declared.
         */
        public List<ImagesBean> images;
        public StadiumBean stadium;
        public StadiumItemBean stadiumItem;

        public static class ImagesBean {
            public String imageUrl;
        }

        public static class StadiumBean {
            public String stadiumName;
            public String contactName;
            public String telephone;
            public String address;
        }

        public static class StadiumItemBean {
            public int id;
            public String description;
            public String material;
            public List<String> tagLabelList;
        }
    }
}
