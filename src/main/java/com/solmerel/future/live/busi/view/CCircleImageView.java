/*
 * The clip path is rebuilt in onSizeChanged, not onDraw, so drawing allocates nothing and the
 * circle follows every resize. onDraw clips, lets ImageView draw, then restores the canvas to its
 * saved state. For a 200×100 view the circle sits at (100, 50) with radius 50.
 */
package com.solmerel.future.live.busi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round avatar: the image is clipped to the largest circle centred in the view.
 */
public class CCircleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public CCircleImageView(Context context) {
        super(context);
    }

    public CCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
