/*
 * An ImageView that draws its image clipped to the largest circle centred in the view. By default
 * it crops, so the image fills that circle.
 */
package com.hx.bj.vi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把图片裁成视图内切圆来画。
 */
public class CircleImageView extends ImageView {

    private final Path mPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CENTER_CROP is only a default; a scaleType given in the XML attributes is kept.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        mPath.reset();
        // For example, a 200×100 view gets centre (100, 50) and radius 50, which is half the
        // shorter side. The one Path is reset and reused on each draw.
        mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        // Restoring to the saved count lifts the clip, so later drawing on this canvas is not cut
        // to the circle.
        canvas.restoreToCount(save);
    }
}
