/*
 * Favourites list: initData loads every stored Book row with LitePal. It shows them through
 * PlaceAdapter4, or reveals the empty-state layout when there are none. Tapping a row opens
 * PlaceDetailActivity for that book. The list is loaded once in onCreate, so changes made
 * elsewhere appear only when the screen is created again.
 */
package com.hx.bj.vi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.PlaceAdapter4;
import com.hx.bj.vi.base.BaseActivity;
import com.hx.bj.vi.bean.Book;

import java.util.List;

import org.litepal.LitePal;

//我的收藏界面
public class MyPlaceActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private PlaceAdapter4 mAdapter;
    private LinearLayout mLl_noinfo;
    private ListView mListView;
    private List<Book> mAllBooks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookshelf);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mListView = (ListView) findViewById(R.id.list_view);
        /**
         * 详情
         */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mAllBooks directly, which holds because the adapter was
                // built from that same list. The ID travels as a string; for example, a BookId of
                // 7 is sent as "7".
                Book book = mAllBooks.get(position);
                Intent intent=new Intent(MyPlaceActivity.this,PlaceDetailActivity.class);
                intent.putExtra("ID",""+book.BookId);
                startActivity(intent);
            }
        });
        mLl_noinfo = (LinearLayout) findViewById(R.id.ll_noinfo);
        mTvTitleLeft.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // With no rows, the adapter is never set, so the list stays empty and no item click can
        // occur; only the empty-state view is shown.
        mAllBooks = LitePal.findAll(Book.class);
        if (mAllBooks.size() > 0) {
            mAdapter = new PlaceAdapter4(this, mAllBooks);
            mListView.setAdapter(mAdapter);
            mLl_noinfo.setVisibility(View.GONE);
        } else {
            mLl_noinfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("我的收藏");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }


}
