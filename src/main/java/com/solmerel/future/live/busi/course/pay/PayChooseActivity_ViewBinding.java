package com.solmerel.future.live.busi.course.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.solmerel.future.live.R;

public class PayChooseActivity_ViewBinding implements Unbinder {
  private PayChooseActivity target;

  private View protocolView;

  private View payView;

  private View aliPayView;

  private View wxPayView;

  public PayChooseActivity_ViewBinding(final PayChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = b_2.a(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = b_2.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = b_2.a(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTeacher = b_2.a(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvPrice = b_2.a(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPayPrice = b_2.a(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    view = b_2.a(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'setProtocol'");
    target.mTvProtocol = b_2.b(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.setProtocol();
      }
    });
    view = b_2.a(source, R.id.btn_pay, "field 'mBtnPay' and method 'pay'");
    target.mBtnPay = b_2.b(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.pay();
      }
    });
    target.mIvWxPay = b_2.a(source, R.id.iv_wx_pay, "field 'mIvWxPay'", ImageView.class);
    target.mIvAliPay = b_2.a(source, R.id.iv_ali_pay, "", ImageView.class);
    view = b_2.a(source, R.id.rl_ali, "method 'selectAliPay'");
    aliPayView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.selectAliPay();
      }
    });
    view = b_2.a(source, R.id.rl_wx, "method 'selectWXPay'");
    wxPayView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.selectWXPay();
      }
    });
  }

  @Override
  public void unbind() {
    PayChooseActivity target = this.target;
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
