/*
 * Looks up the grade screen's four views in the given source and assigns them to the activity's
 * fields. If any id is missing or has the wrong type, binding fails, and the quoted field name
 * identifies which field it was.
 */
package com.solmerel.future.live.busi.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class ChangeGradeActivity_ViewBinding implements Unbinder {
    private ChangeGradeActivity target;

    public ChangeGradeActivity_ViewBinding(ChangeGradeActivity target, View source) {
        this.target = target;
        target.mBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBack'", ImageView.class);
        target.mGrade = Utils.findRequiredViewAsType(source, R.id.tv_select_grade, "field 'mGrade'", TextView.class);
        target.mImagePopup = Utils.findRequiredViewAsType(source, R.id.img_select_grade, "field 'mImagePopup'", ImageView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_change_grade, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChangeGradeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any repeat unbind throw. Nulling each field drops the
        // activity's hold on the views.
        this.target = null;
        target.mBack = null;
        target.mGrade = null;
        target.mImagePopup = null;
        target.mLinearLayout = null;
    }
}
