/*
 * Gson model of an album detail reply: pick holds the name, intro and banner, and album_list holds
 * one picture string per entry. Field names must match the JSON keys.
 */
package com.hx.bj.vi.bean;

import java.util.List;

/**
 * 宠物精选图集详情（pickdetail 接口）：data.pick 的名称、简介、横幅，data.album_list 的图片。
 */
public class DogPicDetailBean {

    public DataBean data;

    public static class DataBean {

        public PickBean pick;
        public List<AlbumListBean> album_list;

        public static class PickBean {

            public String name;
            public String intro;
            public String banner;
        }

        public static class AlbumListBean {

            public String picture;
        }
    }
}
