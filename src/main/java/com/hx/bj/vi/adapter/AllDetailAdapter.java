/*
 * Builds rows of lottery draw results for a ListView. Each row shows the issue number, the draw
 * time and the drawn numbers as coloured text. The lottery code given at construction decides how
 * many trailing numbers are shown in blue; the rest are red. Rows are reused through a ViewHolder
 * kept in the view's tag, and the number strip is rebuilt on every bind.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.AllInfoBean;

import java.util.List;

public class AllDetailAdapter extends BaseAdapter {

    /**
     * Held as passed, not copied; a null list gives zero rows through getCount.
     */
    private List<AllInfoBean.DataBean> items;
    private Context mContext;
    /**
     * 彩种代码（ssq、dlt、qlc、fc3d、pl3、pl5、qxc ...），决定末尾几个号码是蓝球
     */
    private String mCode;

    public AllDetailAdapter(Context context, List<AllInfoBean.DataBean> items, String code) {
        this.mContext = context;
        this.items = items;
        this.mCode = code;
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

    /**
     * 蓝球（后区）个数：双色球 1，大乐透 2，七乐彩 1（特别号），其余彩种全为红球
     */
    private int blueCount() {
        // Any code not matched here, including null, falls through to 0, so every number in such a
        // row is coloured red.
        if ("dlt".equals(mCode)) {
            return 2;
        }
        if ("ssq".equals(mCode) || "qlc".equals(mCode)) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_all_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_expect = (TextView) convertView.findViewById(R.id.tv_expect);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AllInfoBean.DataBean bean = items.get(position);
        viewHolder.tv_expect.setText("第" + bean.expect + "期");
        viewHolder.tv_time.setText(bean.opentime);
        // 复用的行先清空旧号码
        viewHolder.ll.removeAllViews();
        // Splits on both commas and plus signs, so the front and back sections become one flat
        // array in draw order.
        String[] nums = bean.opencode.split("[,+]");
        // Index where blue numbers begin. Example: code "dlt" with opencode "01,05,12,23,30+03,11"
        // splits into seven parts and blueCount is 2, so firstBlue is 5 and the last two numbers
        // show in blue. With a count of 0, firstBlue equals the length and all numbers are red.
        int firstBlue = nums.length - blueCount();
        for (int i = 0; i < nums.length; i++) {
            TextView textView = new TextView(mContext);
            textView.setText(nums[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(8, 4, 8, 4);
            textView.setTextColor(mContext.getResources().getColor(i >= firstBlue ? R.color.blue2 : R.color.red_2));
            viewHolder.ll.addView(textView);
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_expect;
        private TextView tv_time;
        private LinearLayout ll;
    }
}
