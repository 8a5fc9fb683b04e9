/*
 * Fills the four view fields of a CourseChapterAdapter.ViewHolder from its inflated row and nulls
 * them again on unbind. If an id is missing or a view has another type, the constructor fails at
 * once with the quoted field name, so no field is left null.
 */
package com.solmerel.future.live.busi.course.bought;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class CourseChapterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CourseChapterAdapter.ViewHolder target;

    public CourseChapterAdapter$ViewHolder_ViewBinding(CourseChapterAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mBtnWatch = Utils.findRequiredViewAsType(source, R.id.btn_watch, "field 'mBtnWatch'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseChapterAdapter.ViewHolder target = this.target;
        // target is cleared on the first unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvNo = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mBtnWatch = null;
    }

}
