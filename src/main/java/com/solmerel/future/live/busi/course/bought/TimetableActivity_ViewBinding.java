/*
 * Fills TimetableActivity's toolbar, calendar and course list fields with the views found by id in
 * the source view, and nulls them on unbind. unbind may run only once; a second call throws.
 */
package com.solmerel.future.live.busi.course.bought;

import android.view.View;
import android.widget.CalendarView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class TimetableActivity_ViewBinding implements Unbinder {
  private TimetableActivity target;

  public TimetableActivity_ViewBinding(TimetableActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CalendarView.class);
    target.mRcvCourse = Utils.findRequiredViewAsType(source, R.id.rcv_course, "field 'mRcvCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimetableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCalendar = null;
    target.mRcvCourse = null;
  }
}
