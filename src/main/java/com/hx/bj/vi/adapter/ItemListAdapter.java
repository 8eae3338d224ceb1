/*
 * Fills list rows, one ListBean per row, with a row of labels. Each row shows periodNum copies of
 * one character, with the character and colour chosen by the bean's sideType. Rows are recycled
 * through a ViewHolder stored as the view's tag.
 */
package com.hx.bj.vi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.bean.LuZhuBean;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    private List<LuZhuBean.ItemsBean.ListBean> items;
    private Context mContext;


    public ItemListAdapter(Context context, List<LuZhuBean.ItemsBean.ListBean> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LuZhuBean.ItemsBean.ListBean listBean = items.get(position);
        // A recycled row still holds the labels of its previous item, so they are removed before
        // new ones are added.
        viewHolder.ll.removeAllViews();
        // For example, periodNum 3 with sideType 2 adds three blue "小" labels; a periodNum of 0 or
        // less adds none.
        for (int i = 0; i < listBean.periodNum; i++) {
            // sideType is read on every pass but does not change within one row, so every label in
            // a row is the same.
            int sideType = listBean.sideType;
            TextView textView = new TextView(mContext);
            // Odd types 1, 3, 5 and 7 use red_2 and even types 2 to 8 use blue2; any other value
            // still adds a TextView, with no text and the default colour.
            switch (sideType) {
                case 1:
                    textView.setText("大");
                    textView.setTextColor(mContext.getResources().getColor(R.color.red_2));
                    break;
                case 2:
                    textView.setText("小");
                    textView.setTextColor(mContext.getResources().getColor(R.color.blue2));
                    break;
                case 3:
                    textView.setText("龙");
                    textView.setTextColor(mContext.getResources().getColor(R.color.red_2));
                    break;
                case 4:
                    textView.setText("虎");
                    textView.setTextColor(mContext.getResources().getColor(R.color.blue2));
                    break;
                case 5:
                    textView.setText("单");
                    textView.setTextColor(mContext.getResources().getColor(R.color.red_2));
                    break;
                case 6:
                    textView.setText("双");
                    textView.setTextColor(mContext.getResources().getColor(R.color.blue2));
                    break;
                case 7:
                    textView.setText("前");
                    textView.setTextColor(mContext.getResources().getColor(R.color.red_2));
                    break;
                case 8:
                    textView.setText("后");
                    textView.setTextColor(mContext.getResources().getColor(R.color.blue2));
                    break;
            }
            viewHolder.ll.addView(textView);

        }

        return convertView;
    }

    /**
     * Caches the row's LinearLayout so that findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        private LinearLayout ll;

    }
}
