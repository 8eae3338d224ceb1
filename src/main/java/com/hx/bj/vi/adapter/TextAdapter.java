/*
 * Shows a list of strings, one TextView cell per string, reusing the cells the list hands back.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.bj.vi.R;

import java.util.List;

/**
 * 场地标签：一格一个标签
 */
public class TextAdapter extends BaseAdapter {

    private List<String> items;
    private Context mContext;

    public TextAdapter(Context context, List<String> items) {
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
        if (convertView == null) {
            // Inflated without a parent. The cast below needs the layout's root view to be a
            // TextView itself; it is the only view to fill, so no holder is kept.
            convertView = View.inflate(mContext, R.layout.item_text, null);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
