/*
 * Fills the three TextView fields of a SimpleCourseListAdapter.ViewHolder with the views found by
 * id in the item view, and clears them on unbind. The constructor does all the binding. unbind
 * drops the holder reference first, so the bindings can be cleared only once.
 */
package com.solmerel.future.live.busi.course.bought;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class SimpleCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleCourseListAdapter.ViewHolder target;

  public SimpleCourseListAdapter$ViewHolder_ViewBinding(SimpleCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleCourseListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvTeacher = null;
  }
}
