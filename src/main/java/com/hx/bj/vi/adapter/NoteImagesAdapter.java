package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;

import java.util.List;

/**
 * 天气、心情对话框的格子：每项是“资源名#名称”，图标是 assets/images/资源名.png
 */
public class NoteImagesAdapter extends BaseAdapter {

    private List<String> items;
    private Context mContext;

    public NoteImagesAdapter(Context context, List<String> items) {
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
            convertView = View.inflate(mContext, R.layout.item_note_images, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String[] split = items.get(position).split("#");
        // An item without "#" gets an empty caption instead of an index error, and its whole text
        // is used as the asset name. Example: "sunny#晴" shows 晴 and loads images/sunny.png.
        viewHolder.tv_name.setText(split.length > 1 ? split[1] : "");
        Glide.with(mContext).load("file:///android_asset/images/" + split[0] + ".png").into(viewHolder.iv_image);
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name;
    }
}
