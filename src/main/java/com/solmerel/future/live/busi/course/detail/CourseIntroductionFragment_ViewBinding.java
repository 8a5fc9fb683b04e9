/*
 * Fills CourseIntroductionFragment's three TextViews and its description ImageView with the views
 * found by id in the fragment's root view, and nulls them on unbind. The constructor binds and
 * unbind clears; unbind may run only once, because target is dropped before the fields are
 * cleared.
 */
package com.solmerel.future.live.busi.course.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class CourseIntroductionFragment_ViewBinding implements Unbinder {
  private CourseIntroductionFragment target;

  public CourseIntroductionFragment_ViewBinding(CourseIntroductionFragment target, View source) {
    this.target = target;

    target.mTvCourseObject = Utils.findRequiredViewAsType(source, R.id.tv_course_object, "field 'mTvCourseObject'", TextView.class);
    target.mTvCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_course_introduction, "field 'mTvCourseIntroduction'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.mIvCourseDescription = Utils.findRequiredViewAsType(source, R.id.iv_course_description, "field 'mIvCourseDescription'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseIntroductionFragment target = this.target;
    // A second unbind throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCourseObject = null;
    target.mTvCourseIntroduction = null;
    target.mTvCourseTime = null;
    target.mIvCourseDescription = null;
  }
}
