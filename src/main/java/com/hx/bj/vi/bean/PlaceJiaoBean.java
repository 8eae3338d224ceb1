/*
 * Gson model of coach courses. Each entry has a title, venue name and address, a minimum number, a
 * summary and info, the coach's image, name and phone, and a list of time and content plans.
 */
package com.hx.bj.vi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教练课程
 */
public class PlaceJiaoBean {

    public List<ListBean> list;

    /**
     * Serializable down to the nested coach and plan classes, which lets an entry go whole into an
     * Intent extra; a nested class without it would fail when serialized.
     */
    public static class ListBean implements Serializable {
        public String title;
        public String cgName;
        public String cgAdress;
        public int minNum;
        public String summary;
        public String info;
        public SocialCoachVoBean socialCoachVo;
        public List<SportCoursePlanListBean> sportCoursePlanList;

        public static class SocialCoachVoBean implements Serializable {
            public String image;
            public String name;
            public String mobilephone;
        }

        /**
         * 课程安排：上课时间和内容
         */
        public static class SportCoursePlanListBean implements Serializable {
            public String time;
            public String content;
        }
    }
}
