/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a frame animation in a centered 50×30
 * dp ImageView. While the user drags, onMoving resizes the image in proportion to the drag
 * fraction. The layout calls onStartAnimator when refreshing starts, which starts the animation,
 * and onFinish when it ends, which stops it. onFinish returns 500, which the layout uses as the
 * delay in milliseconds before it retracts the header. SpinnerStyle.Translate makes the header
 * move with the content rather than stay fixed behind it.
 */
package com.solmerel.future.lib.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmerel.future.lib.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class EiDuoRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Comes from the ImageView's background, so R.drawable.dropdown_refresh_animation must be an
     * animation-list; otherwise the cast in the constructor throws ClassCastException.
     */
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
        animation = (AnimationDrawable) imageView.getBackground();
        addView(imageView, SmartUtil.dp2px(50.0F), SmartUtil.dp2px(30.0F));
    }
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // Each call builds new params that replace the fixed 50×30 dp size set in the constructor.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) generateDefaultLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // The drag fraction is capped at 1, so the image grows but never exceeds full size. For
        // example, percent 0.5 gives 25×15 dp, percent 1.4 gives 50×30 dp, and percent 0 gives a
        // zero-size image.
        lp.width = (int) (SmartUtil.dp2px(50.0F) * Math.min(1, percent));
        lp.height = (int) (SmartUtil.dp2px(30.0F) * Math.min(1, percent));
        imageView.setLayoutParams(lp);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, com.scwang.smart.refresh.layout.constant.RefreshState oldState, com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        // No state has a case, so state changes do not affect the header.
        switch (newState) {
            default:
                break;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        animation.stop();
        // The layout waits this many milliseconds before closing the header.
        return 500;
    }


    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }


    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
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
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }
}
