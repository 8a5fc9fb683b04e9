/*
 * Connects MainFragment's view fields to the views in its layout and routes taps on the grade row
 * to onClickGrade. unbind undoes all of this. Each lookup is required, so a missing id or a wrong
 * view type fails during binding. The grade row is looked up once, cast for its field and kept in
 * gradeView so unbind can remove its click listener. A second unbind throws.
 */
package com.solmerel.future.live.busi.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View gradeView;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mRcvSubject = Utils.findRequiredViewAsType(source, R.id.rcv_subject, "field 'mRcvSubject'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'mLlGrade' and method 'onClickGrade'");
    target.mLlGrade = Utils.castView(view, R.id.ll_grade, "field 'mLlGrade'", LinearLayout.class);
    gradeView = view;
    // DebouncingOnClickListener ignores taps that arrive too soon after one it has handled, so a
    // quick double tap toggles the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGrade();
      }
    });
    target.mRcvCourse = Utils.findRequiredViewAsType(source, R.id.rcv_course, "field 'mRcvCourse'", RecyclerView.class);
    target.mRefreshCourse = Utils.findRequiredViewAsType(source, R.id.refresh_course, "field 'mRefreshCourse'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvGrade = null;
    target.mIvGrade = null;
    target.mRcvSubject = null;
    target.mLlGrade = null;
    target.mRcvCourse = null;
    target.mRefreshCourse = null;

    gradeView.setOnClickListener(null);
    gradeView = null;
  }
}
