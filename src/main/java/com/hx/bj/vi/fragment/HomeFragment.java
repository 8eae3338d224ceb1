/*
 * Shows the home screen: today's date split into year, month and day labels, plus a list of every
 * NoteText stored through LitePal. On each onResume the list is queried again and given a fresh
 * NoteTextAdapter. The row click listener reads from that same mItems list, so a tapped position
 * maps to the note the adapter shows. Tapping a row opens NoteTextActivityChange with that note as
 * the "bean" extra, and tapping the image opens NoteTextActivity.
 */
package com.hx.bj.vi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.activity.NoteTextActivity;
import com.hx.bj.vi.activity.NoteTextActivityChange;
import com.hx.bj.vi.adapter.NoteTextAdapter;
import com.hx.bj.vi.base.BaseFragment;
import com.hx.bj.vi.bean.NoteText;
import com.hx.bj.vi.utils.DateUtilsNotes;
import com.hx.bj.vi.utils.StatusBarUtil;

import java.util.List;

import org.litepal.LitePal;

public class HomeFragment extends BaseFragment {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ImageView mIv_image;
    private ListView mListView;
    /**
     * Replaced on every onResume and handed to the adapter as is, so its indices match the list
     * rows.
     */
    private List<NoteText> mItems;
    private TextView mTv_day;
    private TextView mTv_month;
    private TextView mTv_year;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private LinearLayout mLl_home_6;
    private LinearLayout mLl_home_7;
    private LinearLayout mLl_home_8;
    private LinearLayout mLl_home_9;
    private LinearLayout mLl_home_10;
    private LinearLayout mLl_home_11;
    private LinearLayout mLl_home_12;
    private LinearLayout mLl_home_13;
    private LinearLayout mLl_home_14;
    private LinearLayout mLl_home_15;
    private LinearLayout mLl_home_16;
    private LinearLayout mLl_home_17;
    private LinearLayout mLl_home_18;
    private LinearLayout mLl_home_19;
    private LinearLayout mLl_home_20;
    private LinearLayout mLl_home_21;
    private LinearLayout mLl_home_22;
    private LinearLayout mLl_home_23;
    private LinearLayout mLl_home_24;
    private LinearLayout mLl_home_25;
    private LinearLayout mLl_home_26;
    private LinearLayout mLl_home_27;
    private LinearLayout mLl_home_28;
    private LinearLayout mLl_home_29;
    private LinearLayout mLl_home_30;
    private LinearLayout mLl_home_31;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on each resume picks up rows written to the database while another screen was
        // in front; a new adapter is built each time rather than updating the old one.
        mItems = LitePal.findAll(NoteText.class);
        if(mItems != null) {
            NoteTextAdapter adapter = new NoteTextAdapter(mActivity, mItems);
            mListView.setAdapter(adapter);
        }
    }

    @Override
    protected void initView() {
        setStatusBar();
        mListView = findView(R.id.list_view);
        mListView.setFocusable(false);
        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);
        mTv_day = findView(R.id.tv_day);
        mTv_month = findView(R.id.tv_month);
        mTv_year = findView(R.id.tv_year);
        mIv_image = findView(R.id.iv_image);
        mIv_image.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mItems directly, which holds because onResume built the adapter
                // from this same list.
                NoteText bean = mItems.get(position);
                Intent intent = new Intent(mActivity, NoteTextActivityChange.class);
                // Putting the note in the intent compiles only because NoteText is Serializable or
                // Parcelable.
                intent.putExtra("bean",bean);
                startActivity(intent);
            }
        });
    }

    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    }

    @Override
    protected void initData() {
        // Relies on the returned string having at least three "-"-separated parts, read as year,
        // month and day. For a value "A-B-C" the labels become "A年", "B月" and "C". Fewer parts
        // throw ArrayIndexOutOfBoundsException.
        String data = DateUtilsNotes.StringData();
        String[] split = data.split("-");
        mTv_year.setText(split[0] + "年");
        mTv_month.setText(split[1] + "月");
        mTv_day.setText(split[2] + "");
    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText(R.string.app_name);
    }

    @Override
    public void onClick(View v) {
        // Only the image id is handled; clicks from any other view fall through the switch with no
        // effect.
        switch (v.getId()){
            case R.id.iv_image:
                Intent intent = new Intent(mActivity, NoteTextActivity.class);
                startActivity(intent);
                break;

        }
    }
}
