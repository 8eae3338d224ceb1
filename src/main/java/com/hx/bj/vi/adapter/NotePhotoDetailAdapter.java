/*
 * Shows each photo of one diary entry as its own row, one local file path per item. A recycled row
 * is reused as the ImageView itself, so the item layout's root must be an ImageView. Glide loads
 * each file from local storage.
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

import java.io.File;
import java.util.List;

/**
 * 一篇照片日记的照片，每行一张，由文件路径加载
 */
public class NotePhotoDetailAdapter extends BaseAdapter {

    private List<String> items;
    private Context mContext;

    public NotePhotoDetailAdapter(Context context, List<String> items) {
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
        ImageView iv_photo = (ImageView) convertView;
        if (iv_photo == null) {
            iv_photo = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_note_photo, parent, false);
        }
        // Glide loads the File asynchronously, and on a reused row the new request replaces the
        // one started for the row shown there before.
        Glide.with(mContext).load(new File(items.get(position))).into(iv_photo);
        return iv_photo;
    }
}
