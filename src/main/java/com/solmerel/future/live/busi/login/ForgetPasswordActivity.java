/*
 * Resets a password from a phone number, an SMS code and a new password. The send-code button
 * checks the phone, disables itself for a 60-second countdown driven by handler and countdownTask,
 * and requests a code through UserRepository. The confirm button validates phone, code and
 * password in that order before calling the reset endpoint. Validation errors share one text view,
 * and both requests are added to the inherited compositeDisposable. Tapping the hint text opens
 * the phone dialer.
 */
package com.solmerel.future.live.busi.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.lib.android.util.InputValidator;
import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.helper.ToastUtil;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView mBack;
    @BindView(R.id.btn_send_code)
    Button mSendCode;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_sure_change)
    Button mSureChange;
    @BindView(R.id.tv_forget_password_hint)
    TextView mHint;
    @BindView(R.id.et_password)
    EditText mEditPassword;
    @BindView(R.id.et_phone)
    EditText mEditPhone;

    private Handler handler = new Handler();

    /**
     * Seconds left on the send-code button: set to 60 when a code is sent and set to 0 by a failed
     * request.
     */
    private int countdown;

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Decrements before comparing. Starting from 60, the ticks show 59 down to 1, and the
            // tick that reaches 0 re-enables the button about 60 seconds after sending. After
            // onSendCodeError sets 0, the next tick yields -1 and restores the button at once.
            if (--countdown > 0) {
                mSendCode.setText(getString(R.string.str_get_identifying_code_again, countdown));
                handler.postDelayed(countdownTask, 1000L);
            } else {
                mSendCode.setEnabled(true);
                mSendCode.setText(R.string.login_send_code);
                mSendCode.setTextColor(getResources().getColor(R.color.color_f39700));
            }
        }
    };

    private void bindClickListeners() {
        mBack.setOnClickListener(this);
        mSendCode.setOnClickListener(this);
        mSureChange.setOnClickListener(this);
        mHint.setOnClickListener(this);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so it needs no call permission.
     */
    public void dialPhone(String num) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + num));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps countdownTask from touching the button after the
        // activity is gone.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onClick(View view) {
        // Only the four views registered in bindClickListeners reach this method.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_forget_password_hint:
                // 打电话
                dialPhone("0000-00000000");
                break;
            case R.id.btn_send_code:
                String phone = mEditPhone.getText().toString();
                // validator results: 0 = ok, 1 = empty, 2 = invalid
                switch (InputValidator.checkPhone(mEditPhone.getText().toString())) {
                    case 0:
                        sendCodeWithCountdown(phone);
                        break;
                    case 1:
                        showError(getResources().getString(R.string.error_phone_empty));
                        break;
                    case 2:
                        showError(getResources().getString(R.string.error_phone_fail));
                        break;
                }
                break;
            case R.id.btn_sure_change:
                attemptReset();
                break;
        }
    }

    private void sendCodeWithCountdown(String phone) {

        // Disabling the button before the request blocks repeated taps from sending more codes
        // while the countdown runs.
        mSendCode.setEnabled(false);
        mSendCode.setTextColor(Color.WHITE);
        mSendCode.setText(getString(R.string.str_get_identifying_code_again, 60));
        countdown = 60;
        handler.postDelayed(countdownTask, 1000L);

        // Sent after the countdown starts. A failed request ends the countdown at its next tick.
        requestIdentifyingCode(phone);
    }

    private void requestIdentifyingCode(String phone) {
        compositeDisposable.add(UserRepository.sendVerifyCode(phone)
                .subscribe(ForgetPasswordActivity::onSendCodeSuccess, this::onSendCodeError));
    }

    /**
     * Success needs no action because the countdown is already running; the throws clauses let
     * these methods serve as RxJava Consumers.
     */
    private static void onSendCodeSuccess(ApiResponse response) throws Exception {

    }

    private void onSendCodeError(Throwable error) throws Exception {
        countdown = 0;
    }

    /**
     * Shows the message for the first failing check only. For example, a valid phone with an empty
     * code shows error_code_empty, and the password is never checked. A validator result other
     * than 0, 1 or 2 shows nothing.
     */
    private void attemptReset() {
        switch (InputValidator.checkPhone(mEditPhone.getText().toString())) {
            case 0:
                switch (InputValidator.checkCode(etCode.getText().toString())) {
                    case 0:
                        switch (InputValidator.checkPassword(mEditPassword.getText().toString())) {
                            case 0:
                                resetPassword();
                                break;
                            case 1:
                                showError(getResources().getString(R.string.error_password_empty));
                                break;
                            case 2:
                                showError(getResources().getString(R.string.error_password_fail));
                                break;
                        }
                        break;
                    case 1:
                        showError(getResources().getString(R.string.error_code_empty));
                        break;
                    case 2:
                        showError(getResources().getString(R.string.error_code_fail));
                        break;
                }
                break;
            case 1:
                showError(getResources().getString(R.string.error_phone_empty));
                break;
            case 2:
                showError(getResources().getString(R.string.error_phone_fail));
                break;
        }
    }

    /**
     * Reads the three fields as the request is built; attemptReset calls this only after all three
     * pass validation.
     */
    private void resetPassword() {
        compositeDisposable.add(UserRepository.resetPassword(
                mEditPhone.getText().toString(),
                etCode.getText().toString(),
                mEditPassword.getText().toString()
        ).subscribe(this::onResetSuccess, ForgetPasswordActivity::onResetError));
    }

    private static void onResetError(Throwable error) throws Exception {

    }

    /**
     * Nothing in this activity hides the error line again; each new message overwrites the
     * previous one.
     */
    private void showError(String msg) {
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(msg);
    }

    /**
     * Only shows a toast; the activity stays open after a successful reset.
     */
    private void onResetSuccess(ApiResponse response) throws Exception {
        ToastUtil.show(getResources().getString(R.string.login_forget_password_success));
    }
}
