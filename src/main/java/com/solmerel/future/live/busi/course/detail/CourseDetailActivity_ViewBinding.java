/*
 * Binds CourseDetailActivity's views by id from the source view and wires the sign button's click
 * to toSign. unbind nulls every field and detaches that click listener, and it may run only once.
 */
package com.solmerel.future.live.busi.course.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerel.future.lib.android.view.ViewPagerInScrollView;
import com.solmerel.future.live.R;
import com.google.android.material.tabs.TabLayout;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * Holds the sign button so unbind can remove its click listener after the field has been nulled.
   */
  private View signView;

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    // The button is looked up once and then used both for the mBtnSign field and for the click
    // listener. The description names both, so a missing view reports both uses.
    View view = Utils.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'toSign'");
    target.mBtnSign = Utils.castView(view, R.id.btn_sign, "field 'mBtnSign'", Button.class);
    signView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks that come before the first one
    // has been handled, so a double tap calls toSign only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSign();
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPagerInScrollView.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Clearing target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvBanner = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvTeacher = null;
    target.mTvPrice = null;
    target.mLlPrice = null;
    target.mTvOriginalPrice = null;
    target.mBtnSign = null;
    target.mRlBottom = null;
    target.mTab = null;
    target.mViewPager = null;

    // Detaches the click listener so the button no longer calls toSign on a target whose views
    // have been cleared.
    signView.setOnClickListener(null);
    signView = null;
  }
}
