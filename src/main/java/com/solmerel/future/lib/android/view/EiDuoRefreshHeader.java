package com.solmerel.future.lib.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmerel.future.lib.R;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.c;
import com.scwang.smartrefresh.layout.d.b_2;

/**
 * Pull-to-refresh header holding one frame-animation image. The image grows with the pull, the
 * animation is started in one callback and stopped in another.
 */
public class EiDuoRefreshHeader extends LinearLayout implements g {

    private AnimationDrawable animation;
    private ImageView imageView;

    public EiDuoRefreshHeader(Context context) {
        this(context, null);
    }

    public EiDuoRefreshHeader(Context context, AttributeSet attrs){
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.dropdown_refresh_animation);
        // The cast needs dropdown_refresh_animation to be an animation-list drawable, otherwise
        // construction throws ClassCastException.
        animation = (AnimationDrawable) imageView.getBackground();
        addView(imageView, b_2.a(50.0F), b_2.a(30.0F));
    }
    @Override
    public void a(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) generateDefaultLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // Size follows the pull fraction, capped at 1. For example, 0.5 gives half the base width
        // and height, and 1.5 still gives full size.
        lp.width = (int) (b_2.a(50.0F) * Math.min(1, percent));
        lp.height = (int) (b_2.a(30.0F) * Math.min(1, percent));
        imageView.setLayoutParams(lp);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void a(j refreshLayout, com.scwang.smartrefresh.layout.b.b_2 oldState, com.scwang.smartrefresh.layout.b.b_2 newState) {
        switch (newState) {
            default:
                break;
        }
    }

    @Override
    public void b(j refreshLayout, int height, int maxDragHeight) {

    }


    @Override
    public int a(j layout, boolean success) {
        // Stops the frames started in the other callback, so they do not keep running after this
        // call.
        animation.stop();
        return 500;
    }


    @Override
    public void a(i kernel, int height, int maxDragHeight) {

    }


    @Override
    public void a(j refreshLayout, int height, int maxDragHeight) {
        animation.start();
    }

    /**
     * 设置主题颜色
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public c getSpinnerStyle() {
        return c.Translate;//指定为平移，不能null
    }
}
