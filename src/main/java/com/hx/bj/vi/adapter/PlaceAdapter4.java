/*
 * Binds saved favourites to the same item_place row layout that PlaceAdapter uses, reading the
 * image, name and description from Book records. Rows are recycled through a ViewHolder kept in
 * the view tag, so each bind only resets the texts and starts a new image request. Glide shows
 * no_pic when the image fails to load.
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
import com.hx.bj.vi.bean.Book;

import java.util.List;

/**
 * 我的收藏：收藏时存下的图片、名称、地址
 */
public class PlaceAdapter4 extends BaseAdapter {

    private List<Book> items;
    private Context mContext;

    public PlaceAdapter4(Context context, List<Book> items) {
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
            convertView = View.inflate(mContext, R.layout.item_place, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Book book = items.get(position);
        viewHolder.tv_name.setText(book.name);
        // The desc field fills the address TextView, so whatever text was stored there appears
        // under the name.
        viewHolder.tv_addr.setText(book.desc);
        Glide.with(mContext).load(book.img).error(R.mipmap.no_pic).into(viewHolder.iv_image);
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name, tv_addr;
    }
}
