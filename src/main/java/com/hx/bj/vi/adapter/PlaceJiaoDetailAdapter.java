/*
 * Lists a course schedule with one row per session, showing its time and content. Row views come
 * from item_place_jiao_plan, are inflated once and recycled through a ViewHolder kept in the view
 * tag, so getView only sets the two texts. The list is kept by reference, and a null list shows no
 * rows.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.PlaceJiaoBean;

import java.util.List;

/**
 * 课程安排：一行一节课（时间、内容）
 */
public class PlaceJiaoDetailAdapter extends BaseAdapter {

    private List<PlaceJiaoBean.ListBean.SportCoursePlanListBean> items;
    private Context mContext;

    public PlaceJiaoDetailAdapter(Context context, List<PlaceJiaoBean.ListBean.SportCoursePlanListBean> items) {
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
            convertView = View.inflate(mContext, R.layout.item_place_jiao_plan, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows follow list order exactly; no sorting by time happens here, so the caller must
        // supply the sessions already in the order they should appear.
        PlaceJiaoBean.ListBean.SportCoursePlanListBean bean = items.get(position);
        viewHolder.tv_time.setText(bean.time);
        viewHolder.tv_content.setText(bean.content);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_time, tv_content;
    }
}
