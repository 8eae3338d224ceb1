/*
 * Binds sports circle entries, each row showing a picture, the venue name, the sport type, a time
 * slot and an address. Rows are inflated from item_place_quan once and recycled through a
 * ViewHolder stored as the view tag, so all five views are set again on every bind. Glide loads
 * imgPath and falls back to no_pic when the load fails.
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
import com.hx.bj.vi.bean.PlaceQuanBean;

import java.util.List;

/**
 * 运动圈子：图片、场馆、运动类型、时间、地址
 */
public class PlaceQuanAdapter extends BaseAdapter {

    private List<PlaceQuanBean.DataBean> items;
    private Context mContext;

    public PlaceQuanAdapter(Context context, List<PlaceQuanBean.DataBean> items) {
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
            convertView = View.inflate(mContext, R.layout.item_place_quan, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlaceQuanBean.DataBean bean = items.get(position);
        viewHolder.tv_name.setText(bean.cgName);
        viewHolder.tv_type.setText(bean.sportName);
        // timeSection is shown exactly as received, with no formatting or parsing here.
        viewHolder.tv_time.setText(bean.timeSection);
        viewHolder.tv_addr.setText(bean.address);
        // On a reused row the new request replaces the old image; no_pic appears only after a
        // failed load.
        Glide.with(mContext).load(bean.imgPath).error(R.mipmap.no_pic).into(viewHolder.iv_image);
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name, tv_type, tv_time, tv_addr;
    }
}
