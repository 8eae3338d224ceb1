/*
 * Serves as the ImageGetter for Html.fromHtml, which calls getDrawable once per img tag and needs
 * an answer at once. It returns an empty placeholder straight away and lets Glide fill it later on
 * the main thread. Each placeholder is shared only with its own load callback, the one place that
 * sets its inner drawable and bounds.
 */
package com.hx.bj.vi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html.fromHtml 的图片加载：每个 img 先给一个空的占位图，Glide 取到图片后放进占位图，
 * 宽度不超过 TextView 的可用宽度，再让 TextView 重新排版、重画。
 */
public class MImageGetter2 implements Html.ImageGetter {

    private TextView mTextView;
    private Context mContext;

    public MImageGetter2(TextView textView, Context context) {
        this.mTextView = textView;
        this.mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(mContext).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Width left for content. It is 0 or less before the TextView is laid out, and
                // then the image keeps its own size.
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Height is scaled first, while width still holds the original, so the ratio
                    // holds in integer math: 1200x800 into 600 gives 800*600/1200 = 400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                urlDrawable.drawable = new BitmapDrawable(mContext.getResources(), resource);
                urlDrawable.drawable.setBounds(0, 0, width, height);
                // Both bounds are set: the inner drawable's for drawing, and the placeholder's so
                // the text layout reserves that much space.
                urlDrawable.setBounds(0, 0, width, height);
                // 图片大小变了，重新设置文字让 TextView 按新的大小排版
                mTextView.invalidate();
                mTextView.setText(mTextView.getText());
            }
        });
        return urlDrawable;
    }

    /** 占位图：图片到达之前什么都不画 */
    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
