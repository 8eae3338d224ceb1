/*
 * Gson model of an article detail reply. Field names must match the JSON keys, including the
 * underscores in comment_list and add_time, because no name mapping is declared. Its comment class
 * is reused by the topic detail model.
 */
package com.hx.bj.vi.bean;

import java.util.List;

/**
 * 宠物文章详情（articledetail 接口）：data.article 的标题、HTML 正文和评论。
 */
public class DogNewsDetailBean {

    public DataBean data;

    public static class DataBean {

        public ArticleBean article;

        public static class ArticleBean {

            public String title;
            public String content;
            public List<CommentListBean> comment_list;

            public static class CommentListBean {

                public String nickname;
                public String avatar;
                public String content;
                public String add_time;
            }
        }
    }
}
