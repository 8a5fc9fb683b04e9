/*
 * Attaches a RegisterActivity to its layout. Each required view is found under the root, cast to
 * its field type and stored on the activity. The register button, the send-code button and the
 * grade arrow also get click listeners that forward to the activity's onClick. unbind clears those
 * fields and listeners and may be called only once.
 */
package com.solmerel.future.live.busi.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * The three View fields keep the clickable views so unbind can detach their listeners after the
   * activity fields are cleared.
   */
  private View viewRegister;

  private View viewSendCode;

  private View viewSelectGrade;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here at bind time, with the quoted text naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.btn_register_finish, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.btn_register_finish, "field 'mRegister'", Button.class);
    viewRegister = view;
    // Debounced so that rapid repeat taps reach onClick once. The clicked view is passed on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mSendCode' and method 'onClick'");
    target.mSendCode = Utils.castView(view, R.id.btn_send_code, "field 'mSendCode'", Button.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
    target.mEditNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'mEditNick'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditPassword'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEditCode'", EditText.class);
    target.mSelectGrade = Utils.findRequiredViewAsType(source, R.id.tv_select_grade, "field 'mSelectGrade'", TextView.class);
    // The grade arrow is both a bound ImageView, whose icon the activity flips, and a click source
    // that opens or closes the popup.
    view = Utils.findRequiredView(source, R.id.img_select_grade, "field 'mImagePopup' and method 'onClick'");
    target.mImagePopup = Utils.castView(view, R.id.img_select_grade, "field 'mImagePopup'", ImageView.class);
    viewSelectGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'mLinearLayout'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
    target.mGoLogin = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'mGoLogin'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Thrown on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegister = null;
    target.mSendCode = null;
    target.mEditPhone = null;
    target.mEditNick = null;
    target.mEditPassword = null;
    target.mEditCode = null;
    target.mSelectGrade = null;
    target.mImagePopup = null;
    target.mLinearLayout = null;
    target.mError = null;
    target.mGoLogin = null;
    target.mToolbar = null;

    // The listeners capture target, so they are removed to stop the views keeping the activity
    // reachable.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSelectGrade.setOnClickListener(null);
    viewSelectGrade = null;
  }
}
