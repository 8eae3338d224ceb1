/*
 * Binds text diary entries for the home list. Each row shows the date, the weekday, the content
 * and two icons, one for weather and one for mood. Rows are inflated once and recycled through a
 * ViewHolder kept in the view tag. The weather and mood strings are split on "#" like the picker
 * items in NoteImagesAdapter, and only the first part is used here, to load a PNG from assets
 * through Glide.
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
import com.hx.bj.vi.bean.NoteText;

import java.util.List;

/**
 * 首页的文字日记列表：日期、星期、天气和心情图标、内容
 */
public class NoteTextAdapter extends BaseAdapter {

    private List<NoteText> items;
    private Context mContext;

    public NoteTextAdapter(Context context, List<NoteText> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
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
            convertView = View.inflate(mContext, R.layout.item_note_text, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.iv_weather = (ImageView) convertView.findViewById(R.id.iv_weather);
            viewHolder.iv_happy = (ImageView) convertView.findViewById(R.id.iv_happy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoteText bean = items.get(position);
        // 年、月已带“年”“月”，如 2024年03月05
        viewHolder.tv_date.setText(bean.getYear() + bean.getMonth() + bean.getDay());
        viewHolder.tv_week.setText(bean.getWeek());
        viewHolder.tv_content.setText(bean.getContent());
        // 天气、心情存为“资源名#名称”，图标是 assets/images/资源名.png
        Glide.with(mContext).load("file:///android_asset/images/" + bean.getWeather().split("#")[0] + ".png").into(viewHolder.iv_weather);
        Glide.with(mContext).load("file:///android_asset/images/" + bean.getHappy().split("#")[0] + ".png").into(viewHolder.iv_happy);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_date;
        private TextView tv_week;
        private TextView tv_content;
        private ImageView iv_weather;
        private ImageView iv_happy;
    }
}
