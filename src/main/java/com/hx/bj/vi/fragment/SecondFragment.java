/*
 * Tab that lists saved photo diary entries from LitePal. The list is reloaded from the database in
 * onResume, each time the tab returns to the front, so entries added or changed in the opened
 * editors appear without any callback. Tapping a row sends that entry to the change screen, and
 * the add icon opens a blank editor.
 */
package com.hx.bj.vi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.activity.NoteImageActivity;
import com.hx.bj.vi.activity.NoteImageActivityChange;
import com.hx.bj.vi.adapter.NoteImageAdapter;
import com.hx.bj.vi.base.BaseFragment;
import com.hx.bj.vi.bean.NoteImage;

import org.litepal.LitePal;

import java.util.List;

/**
 * “美好瞬间”标签页：保存的照片日记，加号写一篇新的，点一行看详情
 */
public class SecondFragment extends BaseFragment {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ImageView mIv_add;
    private ListView mListView;
    /**
     * Replaced on every resume. The click listener reads positions from it, so it must stay the
     * list the current adapter was built from.
     */
    private List<NoteImage> mItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从 NoteImageActivity 保存回来后重新读取
        mItems = LitePal.findAll(NoteImage.class);
        // mListView is already set here because onResume follows onCreateView. A fresh adapter is
        // built each time rather than updating the old one.
        mListView.setAdapter(new NoteImageAdapter(mActivity, mItems));
    }

    @Override
    protected void initView() {
        mListView = findView(R.id.list_view);
        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);
        mIv_add = findView(R.id.iv_add);
        mIv_add.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, NoteImageActivityChange.class);
                // NoteImage is Serializable through NoteText, which lets it go into the extra
                // under the key "bean".
                intent.putExtra("bean", mItems.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        // INVISIBLE hides the left title slot but keeps its space in the layout.
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("美好瞬间");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(mActivity, NoteImageActivity.class));
                break;
        }
    }
}
