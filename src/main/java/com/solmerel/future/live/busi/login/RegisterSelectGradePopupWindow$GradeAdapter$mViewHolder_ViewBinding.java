/*
 * Binds one grade row. The constructor finds the required tv_grade_item TextView under the row
 * view and stores it in the holder, and unbind clears that field.
 */
package com.solmerel.future.live.busi.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class RegisterSelectGradePopupWindow$GradeAdapter$mViewHolder_ViewBinding implements Unbinder {
  private RegisterSelectGradePopupWindow.GradeAdapter.mViewHolder target;

  public RegisterSelectGradePopupWindow$GradeAdapter$mViewHolder_ViewBinding(RegisterSelectGradePopupWindow.GradeAdapter.mViewHolder target,
      View source) {
    this.target = target;

    target.mGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade_item, "field 'mGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterSelectGradePopupWindow.GradeAdapter.mViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGrade = null;
  }
}
