/*
 * Wires the six @BindView fields of CourseHomepageActivity to views under source and nulls them on
 * unbind. If an id is missing or a view has another type, the constructor fails at once, with the
 * quoted field name in the message, instead of leaving a null field for later code.
 */
package com.solmerel.future.live.busi.course.bought;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class CourseHomepageActivity_ViewBinding implements Unbinder {
    private CourseHomepageActivity target;

    public CourseHomepageActivity_ViewBinding(CourseHomepageActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the failure message. The id and class decide the
        // lookup.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
        target.mRcvOutline = Utils.findRequiredViewAsType(source, R.id.rcv_outline, "field 'mRcvOutline'", RecyclerView.class);
        target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseHomepageActivity target = this.target;
        // target is cleared on the first unbind, so unbinding twice fails here instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields also marks this binding as used, even though the
        // fields are nulled through the local copy.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvTeacher = null;
        target.mRcvOutline = null;
        target.mLlMain = null;
    }
}
