/*
 * Feeds a photo grid in which each cell is a single ImageView showing one album picture. A
 * recycled cell is reused directly as the ImageView. Glide loads each picture with a smaller
 * thumbnail first and a centre crop.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.DogPicDetailBean;

import java.util.List;

/**
 * 图集详情的九宫格：每格一张图片。
 */
public class DogPicDetailAdapter extends BaseAdapter {

    private List<DogPicDetailBean.DataBean.AlbumListBean> items;
    private Context mContext;

    public DogPicDetailAdapter(Context context, List<DogPicDetailBean.DataBean.AlbumListBean> items) {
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
        // 格子就是一张图片；Glide 用视图的 tag 记录请求，所以不再放 ViewHolder
        ImageView iv_image = (ImageView) convertView;
        // The item layout's root must be an ImageView, because both recycled and newly inflated
        // views are cast to it. Inflating with the parent and false gives the view layout params
        // without adding it to the grid.
        if (iv_image == null) {
            iv_image = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_dog_pic, parent, false);
        }
        // thumbnail(0.3f) first shows a copy at 30 percent of the full size while the full image
        // is still loading.
        Glide.with(mContext).load(items.get(position).picture).thumbnail(0.3f).centerCrop().into(iv_image);
        return iv_image;
    }
}
