/*
 * Binds each voting option of a topic to one row showing its title, a progress bar and its vote
 * count followed by 票. All bars share one scale, the participant count given at construction, so
 * rows can be compared against the same total. Rows are recycled, and their child views are cached
 * in a ViewHolder kept as the view's tag.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.DogTopicDetailBean;

import java.util.List;

/**
 * 话题的投票选项：每个选项一条进度条，以参与人数 join_num 为满格，旁边是票数。
 */
public class ProgressBarAdapter extends BaseAdapter {

    private List<DogTopicDetailBean.DataBean.TopicBean.OptionListBean> items;
    private Context mContext;
    /**
     * Participant total used as every bar's maximum. It is fixed for the adapter's life, so a new
     * count needs a new adapter.
     */
    private int mJoinNum;

    public ProgressBarAdapter(Context context, List<DogTopicDetailBean.DataBean.TopicBean.OptionListBean> items, int joinNum) {
        this.mContext = context;
        this.items = items;
        this.mJoinNum = joinNum;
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
            convertView = View.inflate(mContext, R.layout.item_progress_bar, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.progress_bar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DogTopicDetailBean.DataBean.TopicBean.OptionListBean bean = items.get(position);
        viewHolder.tv_name.setText(bean.title);
        // 没有人参与时满格为 1，进度条保持为空
        viewHolder.progress_bar.setMax(Math.max(mJoinNum, 1));
        // Max is set before progress because ProgressBar clamps progress to its current max, and a
        // recycled row may still carry a smaller one. Example: join_num 200 and num 50 fill a
        // quarter of the bar.
        viewHolder.progress_bar.setProgress(bean.num);
        viewHolder.tv_num.setText(bean.num + "票");
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name, tv_num;
        private ProgressBar progress_bar;
    }
}
