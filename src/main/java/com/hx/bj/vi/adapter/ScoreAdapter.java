/*
 * Lists league matches, one row per match, with its time, home team, score and away team. Row
 * views are inflated once and then reused. Their child views are cached in a ViewHolder stored as
 * the view's tag, so getView looks them up only for new rows.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.ScoreListBean;

import java.util.List;

public class ScoreAdapter extends BaseAdapter {

    private List<ScoreListBean.DataBean.MatchesBean> items;
    private Context mContext;

    public ScoreAdapter(Context context, List<ScoreListBean.DataBean.MatchesBean> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than failing.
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
        // convertView is null only when no row is free for reuse; otherwise its tag already holds
        // the holder that is set below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_score, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_home = (TextView) convertView.findViewById(R.id.tv_home);
            viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            viewHolder.tv_away = (TextView) convertView.findViewById(R.id.tv_away);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ScoreListBean.DataBean.MatchesBean bean = items.get(position);
        viewHolder.tv_time.setText(bean.time);
        viewHolder.tv_home.setText(bean.homeName);
        viewHolder.tv_away.setText(bean.awayName);
        // Scores are joined as text. Scores of 2 and 1 show "2 : 1", and a match that has not
        // started, with both scores empty, shows only " : ".
        viewHolder.tv_score.setText(bean.homeScore + " : " + bean.awayScore);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_time;
        private TextView tv_home;
        private TextView tv_score;
        private TextView tv_away;
    }
}
