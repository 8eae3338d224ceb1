/*
 * Binds topic posts to list rows. Each row shows the user name, the start of createtime, an
 * optional title, the content, up to three pictures and an avatar, with images loaded by Glide.
 * Rows are recycled through a ViewHolder kept as the view's tag. Because a recycled row keeps its
 * earlier state, every branch resets the visibility it depends on.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.SportTopicListBean;

import java.util.List;

public class SportTopicAdapter extends BaseAdapter {

    private List<SportTopicListBean.DataBean> items;
    private Context mContext;
    public SportTopicAdapter(Context context, List<SportTopicListBean.DataBean> items) {
        this.mContext = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            convertView = View.inflate(mContext, R.layout.item_sport_topic, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_head =  (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tv_name =  (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time =  (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_title =  (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_content =  (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.iv_1 =  (ImageView) convertView.findViewById(R.id.iv_1);
            viewHolder.iv_2 =  (ImageView) convertView.findViewById(R.id.iv_2);
            viewHolder.iv_3 =  (ImageView) convertView.findViewById(R.id.iv_3);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SportTopicListBean.DataBean dataBean = items.get(position);
        viewHolder.tv_name.setText(dataBean.username);
        // Keeps the first ten characters of createtime; a shorter string throws
        // StringIndexOutOfBoundsException.
        viewHolder.tv_time.setText(dataBean.createtime.substring(0,10));
        // A null or empty title hides the view; otherwise it is made visible again, since a
        // recycled row may have hidden it.
        if (TextUtils.isEmpty(dataBean.title)) {
            viewHolder.tv_title.setVisibility(View.GONE);
        }else {
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setText(dataBean.title);
        }
        viewHolder.tv_content.setText(dataBean.content);
        List<String> pic = dataBean.pic;
        // Any count other than 0, 1 or 2 reaches the default branch, which reads the first three
        // entries.
        switch (pic.size()) {
            // With no pictures, the Glide request on iv_1 is cleared so that a recycled row does
            // not keep an old image; iv_1 itself stays visible.
            case 0:
                Glide.clear(viewHolder.iv_1);
                // INVISIBLE rather than GONE keeps the space of the hidden images in the layout.
                viewHolder.iv_2.setVisibility(View.INVISIBLE);
                viewHolder.iv_3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // thumbnail(0.3f) shows a copy at 30% size while the full image loads.
                Glide.with(mContext).load(dataBean.pic.get(0)).thumbnail(0.3f).into(viewHolder.iv_1);
                viewHolder.iv_2.setVisibility(View.INVISIBLE);
                viewHolder.iv_3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                Glide.with(mContext).load(dataBean.pic.get(0)).thumbnail(0.3f).into(viewHolder.iv_1);
                Glide.with(mContext).load(dataBean.pic.get(1)).thumbnail(0.3f).into(viewHolder.iv_2);
                // iv_2 is set visible again because a recycled row may have hidden it in an
                // earlier bind.
                viewHolder.iv_2.setVisibility(View.VISIBLE);
                viewHolder.iv_3.setVisibility(View.INVISIBLE);
                break;
            default:
                // For five pictures, only entries 0, 1 and 2 are loaded and the rest are not
                // shown.
                Glide.with(mContext).load(dataBean.pic.get(0)).thumbnail(0.3f).into(viewHolder.iv_1);
                Glide.with(mContext).load(dataBean.pic.get(1)).thumbnail(0.3f).into(viewHolder.iv_2);
                Glide.with(mContext).load(dataBean.pic.get(2)).thumbnail(0.3f).into(viewHolder.iv_3);
                viewHolder.iv_2.setVisibility(View.VISIBLE);
                viewHolder.iv_3.setVisibility(View.VISIBLE);
                break;
        }

        // The avatar is loaded for every row, whatever the picture count.
        Glide.with(mContext).load(dataBean.userpic).thumbnail(0.3f).into(viewHolder.iv_head);
        return convertView;
    }

    /**
     * Caches the eight child views so that each bind skips findViewById.
     */
    static class ViewHolder {
        private ImageView iv_head,iv_1,iv_2,iv_3;
        private TextView  tv_name,tv_time,tv_title,tv_content;
    }
}
