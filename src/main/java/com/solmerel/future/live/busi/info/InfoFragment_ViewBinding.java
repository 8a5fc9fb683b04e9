/*
 * Connects InfoFragment's @BindView fields to views in its inflated layout, and later clears them.
 * The constructor finds each id inside the source view and assigns it directly into the fragment's
 * package-private fields. unbind nulls the same fields so the fragment no longer holds the views.
 * ButterKnife.bind in onCreateView creates this object, so the fields are unset before that call
 * and null again after unbind.
 */
package com.solmerel.future.live.busi.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;
import com.solmerel.future.live.busi.view.CCircleImageView;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.tvChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.ll_head_icon, "field 'mHeadIcon'", RelativeLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.circle_view_mine, "field 'mHeadView'", CCircleImageView.class);
    target.mNickAndGrade = Utils.findRequiredViewAsType(source, R.id.tv_nick_grade_mine, "field 'mNickAndGrade'", TextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.ll_order_mine, "field 'mOrder'", LinearLayout.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade_mine, "field 'mGrade'", LinearLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.ll_password_mine, "field 'mPassword'", LinearLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone_mine, "field 'mPhone'", LinearLayout.class);
    target.mOpinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion_mine, "field 'mOpinion'", LinearLayout.class);
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.ll_about_mine, "field 'mAbout'", LinearLayout.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'mVersion'", LinearLayout.class);
    target.mShowVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mShowVersion'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.btn_back_mine, "field 'mBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirteen fields the constructor filled, so none of them may be used after
    // unbinding.
    target.tvChangePhone = null;
    target.mHeadIcon = null;
    target.mHeadView = null;
    target.mNickAndGrade = null;
    target.mOrder = null;
    target.mGrade = null;
    target.mPassword = null;
    target.mPhone = null;
    target.mOpinion = null;
    target.mAbout = null;
    target.mVersion = null;
    target.mShowVersion = null;
    target.mBack = null;
  }
}
