/*
 * Binds venue list rows, each with a picture, a name and an address from the list bean. Each row
 * is inflated from item_place once and recycled through a ViewHolder kept in its tag;
 * PlaceAdapter4 uses the same layout for saved favourites. Glide loads the image URL and falls
 * back to the no_pic image when the load fails.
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
import com.hx.bj.vi.bean.PlaceListBean;

import java.util.List;

/**
 * 场地列表：图片、名称、地址
 */
public class PlaceAdapter extends BaseAdapter {

    private List<PlaceListBean.DataBean.DataListBean> items;
    private Context mContext;

    public PlaceAdapter(Context context, List<PlaceListBean.DataBean.DataListBean> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never called for it.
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
            convertView = View.inflate(mContext, R.layout.item_place, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlaceListBean.DataBean.DataListBean bean = items.get(position);
        viewHolder.tv_name.setText(bean.stadiumName);
        viewHolder.tv_addr.setText(bean.address);
        // On a recycled row the new request replaces the previous image. error covers only a
        // failed load; no placeholder is set for the time while the image is loading.
        Glide.with(mContext).load(bean.imageUrl).error(R.mipmap.no_pic).into(viewHolder.iv_image);
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name, tv_addr;
    }
}
