/*
 * Holds a video-list response as a list of entries with public fields and no behaviour. Its
 * DataBean repeats the fields of SportTopicListBean.DataBean, but it has no tarentoType, does not
 * implement Serializable, and leaves items untyped.
 */
package com.hx.bj.vi.bean;

import java.util.List;

public class SportVideoBean {


    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String videoSource;
        public double latitude;
        public String city;
        public int isRecommend;
        public String sportName;
        public String userid;
        public String content;
        public String comm;
        public String createuserid;
        public String createtime;
        public double longitude;
        public String isPraise;
        public String qmUrl;
        public String sportId;
        public String username;
        public int readCount;
        public String isPublic;
        public String status;
        public int praiseCount;
        public int isBuyQM;
        public String building;
        public int themeNoteUpdateTime;
        public String praise;
        public String videoCover;
        public String title;
        public int taskday;
        public int type;
        public int mealTime;
        public int totalKcal;
        public String themeName;
        public String userpic;
        public String usersex;
        public String sympathy;
        public int relation;
        public String hasPic;
        public String from;
        /**
         * The wildcard element type means code reading items gets only Object elements, which it
         * must cast or inspect itself.
         */
        public List<?> items;
        public List<String> pic;
        public List<String> thumbnail;
    }
}
