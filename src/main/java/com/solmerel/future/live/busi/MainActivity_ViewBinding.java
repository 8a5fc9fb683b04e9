/*
 * Connects MainActivity to its layout. The constructor looks up the six tab icon and label views
 * by id, stores them in the activity's fields, and routes clicks on the three tab containers to
 * onClickTab. unbind clears those fields and listeners and may be called only once.
 */
package com.solmerel.future.live.busi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept so that unbind can detach the click listeners set here.
     */
    private View viewMainTab;
    private View viewCourseTab;
    private View viewInfoTab;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mIvMain'", ImageView.class);
        target.mTvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'mTvMain'", TextView.class);
        target.mIvCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'mIvCourse'", ImageView.class);
        target.mTvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'mTvCourse'", TextView.class);
        target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", ImageView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_main, "method 'onClickTab'");
        viewMainTab = view;
        // The debouncing listener drops a click that arrives right after another, so rapid taps do
        // not call onClickTab twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickview) {
                target.onClickTab(clickview);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_course, "method 'onClickTab'");
        viewCourseTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickview) {
                target.onClickTab(clickview);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClickTab'");
        viewInfoTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickview) {
                target.onClickTab(clickview);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMain = null;
        target.mTvMain = null;
        target.mIvCourse = null;
        target.mTvCourse = null;
        target.mIvInfo = null;
        target.mTvInfo = null;

        viewMainTab.setOnClickListener(null);
        viewMainTab = null;
        viewCourseTab.setOnClickListener(null);
        viewCourseTab = null;
        viewInfoTab.setOnClickListener(null);
        viewInfoTab = null;
    }
}
