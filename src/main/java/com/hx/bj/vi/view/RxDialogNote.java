/*
 * Shows a titled grid of images in a dialog. The constructor takes an Activity and a list of image
 * strings, hands both to NoteImagesAdapter and sets that adapter on the layout's GridView. Callers
 * then set the title and an item click listener, which receives the tapped grid position.
 */
package com.hx.bj.vi.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.hx.bj.vi.R;
import com.hx.bj.vi.adapter.NoteImagesAdapter;

import java.util.List;

public class RxDialogNote extends RxDialog {

    private TextView mTv_Title;
    private GridView mGridView;

    public RxDialogNote(Activity context,List<String> listurls) {
        super(context);
        initView(context,listurls);
    }
    /**
     * Only forwards to RxDialog's version, so the width behaviour is the base class's.
     */
    @Override
    public void setFullScreenWidth() {
        super.setFullScreenWidth();
    }

    /**
     * 返回Title控件
     *
     * @return
     */
    public TextView getTitle() {
        return mTv_Title;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        mTv_Title.setText(title);
    }

    public GridView getGridView() {
        return mGridView;
    }
    /**
     * 设置图片点击事件
     *
     * @param sureListener
     */

    public void setItemListener( AdapterView.OnItemClickListener sureListener ){
        mGridView.setOnItemClickListener(sureListener);

    }




    private void initView(Activity activity,List<String> listurls) {
        // The activity_pay_dialog layout is used here and must contain both tv_title and
        // grid_view.
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.activity_pay_dialog, null);
        mTv_Title = (TextView) dialog_view.findViewById(R.id.tv_title);
        mGridView = (GridView)dialog_view.findViewById(R.id.grid_view);
        // The adapter receives the Activity passed in, not getContext().
        NoteImagesAdapter noteImagesAdapter = new NoteImagesAdapter(activity, listurls);
        mGridView.setAdapter(noteImagesAdapter);
        // After the content is installed, centre gravity is set on the mLayoutParams inherited
        // from RxDialog.
        setContentView(dialog_view);
        //居中显示
        mLayoutParams.gravity = Gravity.CENTER;

    }



}
