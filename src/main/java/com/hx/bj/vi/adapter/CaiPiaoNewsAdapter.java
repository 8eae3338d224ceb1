/*
 * Binds a list of lottery news items to rows showing the title and the time. Each row view is
 * inflated once, its two TextViews are cached in a ViewHolder kept as the view's tag, and recycled
 * views reuse that holder, so getView only sets the text. The list is kept by reference, so later
 * changes to it appear after the owner notifies the adapter.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.CaiPiaoNewsBean;

import java.util.List;

public class CaiPiaoNewsAdapter extends BaseAdapter {

    private List<CaiPiaoNewsBean.ItemsBean> items;
    private Context mContext;

    public CaiPiaoNewsAdapter(Context context, List<CaiPiaoNewsBean.ItemsBean> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list never asks getItem or getView for a position.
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
            convertView = View.inflate(mContext, R.layout.item_caipiao_news, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CaiPiaoNewsBean.ItemsBean bean = items.get(position);
        viewHolder.tv_title.setText(bean.title);
        viewHolder.tv_time.setText(bean.time);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_title;
        private TextView tv_time;
    }
}
