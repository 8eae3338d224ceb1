/*
 * Binds comment rows, each with an avatar, nickname, time and text. The list type is a wildcard
 * over the comment bean, so lists of its subclasses can be passed; DogTopicCommentAdapter relies
 * on this to show a topic's hot comments. Views are inflated once and recycled through a
 * ViewHolder tag, and the avatar loads through Glide with a default head icon on error.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.DogNewsDetailBean;

import java.util.List;

/**
 * 文章详情的评论（话题的热门评论也用它）：头像、昵称、时间、内容。
 */
public class DogCommentAdapter extends BaseAdapter {

    /**
     * Because of the wildcard, elements can be read as the base comment type, but nothing can be
     * added through this field.
     */
    private List<? extends DogNewsDetailBean.DataBean.ArticleBean.CommentListBean> items;
    private Context mContext;

    public DogCommentAdapter(Context context, List<? extends DogNewsDetailBean.DataBean.ArticleBean.CommentListBean> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_dog_comment, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DogNewsDetailBean.DataBean.ArticleBean.CommentListBean bean = items.get(position);
        viewHolder.tv_name.setText(bean.nickname);
        viewHolder.tv_time.setText(bean.add_time);
        viewHolder.tv_content.setText(bean.content);
        // Glide ties the request to the context's lifecycle, and on a recycled ImageView the new
        // request replaces the earlier one. When the avatar URL fails to load, icon_head is shown
        // instead.
        Glide.with(mContext).load(bean.avatar).error(R.mipmap.icon_head).into(viewHolder.iv_head);
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_head;
        private TextView tv_name, tv_time, tv_content;
    }
}
