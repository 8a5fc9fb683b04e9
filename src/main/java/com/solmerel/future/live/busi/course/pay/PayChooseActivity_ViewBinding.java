/*
 * Wires PayChooseActivity's views and click handlers in the ButterKnife binding style. The
 * constructor looks up each required view in the source view, assigns the activity's fields and
 * attaches debouncing click listeners that call the activity's handlers. The four clickable views
 * are kept so that unbind can detach their listeners. unbind then clears the activity's fields and
 * may run only once.
 */
package com.solmerel.future.live.busi.course.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class PayChooseActivity_ViewBinding implements Unbinder {
  private PayChooseActivity target;

  private View protocolView;

  private View payView;

  private View aliPayView;

  private View wxPayView;

  /**
   * Each findRequired call throws if the id is missing from source, using the description string
   * in the message, so the layout must contain every id listed here.
   */
  public PayChooseActivity_ViewBinding(final PayChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    // The protocol text is both a bound field and a click target, so it is fetched once as a plain
    // View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'showProtocol'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'pay'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.mIvWxPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'mIvWxPay'", ImageView.class);
    target.mIvAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "", ImageView.class);
    // The rl_ali and rl_wx rows get no field; they only route clicks to selectAliPay and
    // selectWXPay. The performClick on rl_ali in bindOrderInfo runs through this listener.
    view = Utils.findRequiredView(source, R.id.rl_ali, "method 'selectAliPay'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'selectWXPay'");
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWXPay();
      }
    });
  }

  @Override
  public void unbind() {
    PayChooseActivity target = this.target;
    // A second unbind throws because target was already set to null, which keeps the fields and
    // listeners from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvTeacher = null;
    target.mTvPrice = null;
    target.mTvPayPrice = null;
    target.mTvProtocol = null;
    target.mBtnPay = null;
    target.mIvWxPay = null;
    target.mIvAliPay = null;

    protocolView.setOnClickListener(null);
    protocolView = null;
    payView.setOnClickListener(null);
    payView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
  }
}
