/*
 * Gson model of a topic detail reply. The entries of option_list are what ProgressBarAdapter
 * draws, and the hot comments reuse the article comment fields through inheritance.
 */
package com.hx.bj.vi.bean;

import java.util.List;

/**
 * 宠物话题详情（topicdetail 接口）：标题、简介、参与人数、图片、投票选项和热门评论。
 */
public class DogTopicDetailBean {

    public DataBean data;

    public static class DataBean {

        public TopicBean topic;

        public static class TopicBean {

            public String title;
            public String intro;
            /**
             * Stays 0 when the key is missing, which the vote bars turn into a scale of 1.
             */
            public int join_num;
            public String picture;
            public String picture1;
            public String picture2;
            public String banner;
            public List<OptionListBean> option_list;
            public List<CommentHotListBean> comment_hot_list;

            public static class OptionListBean {

                public String title;
                /**
                 * Vote count of this option, drawn as progress against the topic's participant
                 * count and shown as the number followed by 票.
                 */
                public int num;
            }

            /** 热门评论，字段与文章评论相同 */
            public static class CommentHotListBean extends DogNewsDetailBean.DataBean.ArticleBean.CommentListBean {
            }
        }
    }
}
