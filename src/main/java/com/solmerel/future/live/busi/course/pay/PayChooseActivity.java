/*
 * Checkout screen for one course. It parses the course from the "course" intent extra, shows its
 * details and lets the user pick one of two payment methods. Courses priced at zero or less are
 * booked directly. Paid courses first create an order, and the response goes either to an alert or
 * to the payment helper. Success ends at navigateToSuccess, which closes the screen without the
 * exit dialog, broadcasts a course event and opens the success page.
 */
package com.solmerel.future.live.busi.course.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmerel.future.lib.android.sdk.pay.PaymentCallback;
import com.solmerel.future.lib.android.sdk.pay.PaymentHelper;
import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.course.bought.BuySuccessActivity;
import com.solmerel.future.live.busi.course.detail.CourseEvent;
import com.solmerel.future.live.helper.AlertHelper;
import com.solmerel.future.live.helper.ConfirmHelper;
import com.solmerel.future.live.helper.ToastUtil;
import com.solmerel.future.live.model.CourseDetail;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付
 */

public class PayChooseActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.iv_wx_pay)
    ImageView mIvWxPay;
    @BindView(R.id.iv_ali_pay)
    ImageView mIvAliPay;

    /**
     * Created in setupPayment with the course title and price; used only when an order response is
     * paid through the helper.
     */
    private PaymentHelper paymentHelper;

    private CourseDetail courseDetail;

    private String courseId;
    private double price;
    private String title;

    // 默认微信支付
    private int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_choose);
        ButterKnife.bind(this);

        // The "course" extra must be present and parseable. The id, price and title are copied out
        // of it for the order and the payment helper.
        courseDetail = CourseDetail.parse(getIntent().getStringExtra("course"));

        courseId = courseDetail.getCourse().getCourseId();
        price = courseDetail.getCourse().getPrice();
        title  = courseDetail.getCourse().getName();

        bindOrderInfo();
        setupPayment();
    }

    @Override
    public void finish() {
        // Closing goes through a confirmation dialog. Only onExitConfirmed and navigateToSuccess
        // call super.finish(), so calling finish() on its own does not close the screen.
        ConfirmHelper.showConfirm(this, "", "", "",
                (dialog, which) -> onExitConfirmed(dialog, which), null);
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        super.finish();
    }

    /**
     * 把课程信息显示在界面上
     */
    private void bindOrderInfo() {
        setupToolbar(mToolbar);
        CourseDetail.CourseInfo info = courseDetail.getCourse();

        mTvTitle.setText(info.getName());
        mTvTime.setText(courseDetail.getChaptersText());
        mTvTeacher.setText(String.format("", info.getTeacherName()));
        mTvPrice.setText(String.format("", info.getPrice()));
        mTvPayPrice.setText(String.format("", info.getPrice()));

        // 默认选择支付宝
        findViewById(R.id.rl_ali).performClick();
    }

    /**
     * 配置支付
     */
    private void setupPayment() {
        PaymentCallback callback = new PaymentCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show("");
                navigateToSuccess();
            }

            @Override
            public void onFailure() {
                ToastUtil.show("");
            }
        };

        // Built once in onCreate after the course fields are set, so the title and price here are
        // the values parsed from the intent.
        paymentHelper = new PaymentHelper(this, callback,
                title, price, "",
                "", "");
    }

    /**
     * 选择支付宝支付
     */
    @OnClick
    public void selectAliPay() {
        mIvAliPay.setImageResource(R.drawable.pay_selected);
        mIvWxPay.setImageResource(R.drawable.pay_unselected);
        payType = 2;
    }

    /**
     * 选择微信支付
     */
    @OnClick
    public void selectWXPay() {
        mIvWxPay.setImageResource(R.drawable.pay_selected);
        mIvAliPay.setImageResource(R.drawable.pay_unselected);
        payType = 1;
    }

    /**
     * 阅读协议
     */
    @OnClick
    public void showProtocol() {
        startActivity(new Intent(this, BuyProtocolActivity.class));
    }

    @OnClick
    public void pay() {
        // Reads the price from courseDetail, which holds the same value as the price field. Zero
        // or below books the course without payment, and booking errors are dropped silently.
        if (courseDetail.getCourse().getPrice() <= 0) {
            compositeDisposable.add(CourseRepository.bookCourse(courseDetail.getCourse().getCourseId())
                    .subscribe(resp -> onPaySuccess(resp), e -> ignoreError(e)));
        } else {
            // Paid courses send the current payType with the order; an order failure shows a toast
            // through showError.
            compositeDisposable.add(CourseRepository.createPayment(courseId, payType)
                    .subscribe(resp -> onOrderCreated(resp), e -> showError(e)));
        }
    }

    /**
     * 下订单成功
     */
    private void onOrderCreated(String resp) throws Exception {
        // selectWXPay sets 1 and selectAliPay sets 2. The field starts at 1, but bindOrderInfo
        // clicks the rl_ali row, whose bound listener calls selectAliPay, so the screen opens with
        // 2.
        if (payType == 1) {
            AlertHelper.showAlert(this, "");
        } else {
            paymentHelper.startPay(resp);
        }
    }

    /**
     * 支付成功回调
     */
    private void onPaySuccess(ApiResponse data) throws Exception {
        navigateToSuccess();
    }

    /**
     * 检测到支付成功跳转到成功页面
     */
    private void navigateToSuccess() {
        // super.finish() skips the confirmation dialog. The event post and startActivity still run
        // because finish only schedules the close.
        super.finish();
        EventBus.getDefault().post(new CourseEvent(courseId));
        startActivity(new Intent(this, BuySuccessActivity.class)
                .putExtra("courseId", courseId));
    }

    private static void showError(Throwable e) throws Exception {
        ToastUtil.show("");
    }

    private static void ignoreError(Throwable t) throws Exception {
    }
}
