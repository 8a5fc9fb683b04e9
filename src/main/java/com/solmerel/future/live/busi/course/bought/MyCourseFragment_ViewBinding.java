/*
 * Wires the four @BindView fields of MyCourseFragment to views under source and nulls them on
 * unbind. If an id is missing or a view has another type, the constructor fails at once, naming
 * the field.
 */
package com.solmerel.future.live.busi.course.bought;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
    private MyCourseFragment target;

    public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRcvCourse = Utils.findRequiredViewAsType(source, R.id.rcv_course, "field 'mRcvCourse'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mRefreshCourse = Utils.findRequiredViewAsType(source, R.id.refresh_course, "field 'mRefreshCourse'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyCourseFragment target = this.target;
        // target is cleared on the first unbind, so a second unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields lets the destroyed fragment view be released while the fragment
        // object lives on.
        this.target = null;

        target.mToolbar = null;
        target.mRcvCourse = null;
        target.mTabLayout = null;
        target.mRefreshCourse = null;
    }

}
