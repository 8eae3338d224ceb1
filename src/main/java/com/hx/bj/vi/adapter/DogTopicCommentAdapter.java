/*
 * Reuses the article comment adapter for a topic's hot comments; the constructor passes the list
 * straight to the parent, whose wildcard list type accepts the hot-comment beans.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;

import com.hx.bj.vi.bean.DogTopicDetailBean;

import java.util.List;

/**
 * 话题详情的热门评论：行与文章评论相同。
 */
public class DogTopicCommentAdapter extends DogCommentAdapter {

    public DogTopicCommentAdapter(Context context, List<DogTopicDetailBean.DataBean.TopicBean.CommentHotListBean> items) {
        super(context, items);
    }
}
