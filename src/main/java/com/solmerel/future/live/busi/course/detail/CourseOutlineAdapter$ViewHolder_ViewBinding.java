/*
 * Fills a CourseOutlineAdapter.ViewHolder's number, title and time TextViews with the views found
 * by id in the row view, and nulls them on unbind. unbind may run only once.
 */
package com.solmerel.future.live.busi.course.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class CourseOutlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseOutlineAdapter.ViewHolder target;

  public CourseOutlineAdapter$ViewHolder_ViewBinding(CourseOutlineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseOutlineAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
