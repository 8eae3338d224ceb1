package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.DogTopicDetailBean;

import java.util.List;

/**
 * 话题详情的热门评论：头像、昵称、时间、内容（行布局与文章评论相同）。
 */
public class DogTopicCommentAdapter extends BaseAdapter {

    private List<DogTopicDetailBean.DataBean.TopicBean.CommentHotListBean> items;
    private Context mContext;

    public DogTopicCommentAdapter(Context context, List<DogTopicDetailBean.DataBean.TopicBean.CommentHotListBean> items) {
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
        DogTopicDetailBean.DataBean.TopicBean.CommentHotListBean bean = items.get(position);
        viewHolder.tv_name.setText(bean.nickname);
        viewHolder.tv_time.setText(bean.add_time);
        viewHolder.tv_content.setText(bean.content);
        Glide.with(mContext).load(bean.avatar).error(R.mipmap.icon_head).into(viewHolder.iv_head);
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_head;
        private TextView tv_name, tv_time, tv_content;
    }
}
