/*
 * Wires a LoginActivity to its layout. The constructor finds each required view under the given
 * root, casts it to the field's declared type and stores it on the activity. Clicks on five of
 * those views are routed to the activity's single onClick. unbind reverses this by nulling the
 * activity's fields and detaching those listeners, and it may run only once.
 */
package com.solmerel.future.live.busi.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses it both to clear the activity's fields and to detect a second
   * unbind; it is null after that.
   */
  private LoginActivity target;

  /**
   * The five View fields keep the clickable views so that unbind can still detach their listeners
   * after the activity's own fields are nulled.
   */
  private View viewLoginCode;

  private View viewLoginPassword;

  private View viewForgetPassword;

  private View viewSendCode;

  private View viewLoginNow;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // field and method in that error. castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'mLoginCode' and method 'onClick'");
    target.mLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'mLoginCode'", TextView.class);
    viewLoginCode = view;
    // The debouncing wrapper drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onClick once. Every listener passes the clicked view on,
    // which lets onClick branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_password, "field 'mLoginPassword' and method 'onClick'");
    target.mLoginPassword = Utils.castView(view, R.id.tv_login_password, "field 'mLoginPassword'", TextView.class);
    viewLoginPassword = view;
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
    // Views with no click handler are looked up and cast in one call.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_now, "field 'mLoginNow' and method 'onClick'");
    target.mLoginNow = Utils.castView(view, R.id.btn_login_now, "field 'mLoginNow'", Button.class);
    viewLoginNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mRegister'", TextView.class);
    // The two line views are stored as plain View, so no cast is made.
    target.vLoginCodeLine = Utils.findRequiredView(source, R.id.v_login_code_line, "field 'vLoginCodeLine'");
    target.vLoginPasswordLine = Utils.findRequiredView(source, R.id.v_login_password_line, "field 'vLoginPasswordLine'");
    target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding no longer holds the activity.
    this.target = null;

    target.mLoginCode = null;
    target.mLoginPassword = null;
    target.mSendCode = null;
    target.mEditPhone = null;
    target.mEditPassword = null;
    target.mLoginNow = null;
    target.mForgetPassword = null;
    target.mRegister = null;
    target.vLoginCodeLine = null;
    target.vLoginPasswordLine = null;
    target.mError = null;
    target.mToolbar = null;

    // The anonymous listeners capture target, so leaving them set would keep the activity
    // reachable from these views.
    viewLoginCode.setOnClickListener(null);
    viewLoginCode = null;
    viewLoginPassword.setOnClickListener(null);
    viewLoginPassword = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLoginNow.setOnClickListener(null);
    viewLoginNow = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
