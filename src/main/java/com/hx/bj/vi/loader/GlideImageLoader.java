/*
 * Banner image loader that hands each path to Glide, which loads it into the slide's ImageView and
 * shows no_pic when loading fails.
 */
package com.hx.bj.vi.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hx.bj.vi.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图片用 Glide 加载
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).error(R.mipmap.no_pic).into(imageView);
    }
}
