/*
 * Lists photo diary entries, each row showing a cover photo, the date, the weekday and the text.
 * Rows are recycled through a ViewHolder kept in the view tag. The entry's images field holds
 * local file paths joined by "#", and only the first path is loaded from disk through Glide.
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
import com.hx.bj.vi.bean.NoteImage;

import java.io.File;
import java.util.List;

/**
 * “美好瞬间”的照片日记列表：第一张照片、日期、星期、内容
 */
public class NoteImageAdapter extends BaseAdapter {

    private List<NoteImage> items;
    private Context mContext;

    public NoteImageAdapter(Context context, List<NoteImage> items) {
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
            convertView = View.inflate(mContext, R.layout.item_note_image, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoteImage bean = items.get(position);
        // Year, month and day are joined as returned with no separator added here, so any labels
        // must already be in those strings; for example, "2024年", "03月" and "05" would show as
        // "2024年03月05".
        viewHolder.tv_date.setText(bean.getYear() + bean.getMonth() + bean.getDay());
        viewHolder.tv_week.setText(bean.getWeek());
        viewHolder.tv_content.setText(bean.getContent());
        // 照片路径用 # 连接，第一张做封面
        String[] paths = bean.getImages().split("#");
        Glide.with(mContext).load(new File(paths[0])).into(viewHolder.iv_image);
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_image;
        private TextView tv_date;
        private TextView tv_week;
        private TextView tv_content;
    }
}
