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
            public int join_num;
            public String picture;
            public String picture1;
            public String picture2;
            public String banner;
            public List<OptionListBean> option_list;
            public List<CommentHotListBean> comment_hot_list;

            public static class OptionListBean {

                public String title;
                public int num;
            }

            public static class CommentHotListBean {

                public String nickname;
                public String avatar;
                public String content;
                public String add_time;
            }
        }
    }
}
