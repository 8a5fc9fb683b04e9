/*
 * Changes the phone number tied to the account. The user enters a number, requests a code, enters
 * the code, and confirms. Sending a code checks the number, then disables the button for a
 * 60-second countdown that countdownRunnable ticks on the handler. Confirming checks the number
 * and then the code, and sends both through UserRepository. On success, UserManager stores the new
 * number and the screen closes. The countdown field and the handler are shared by the click path,
 * the send-error path and onDestroy.
 */
package com.solmerel.future.live.busi.info;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.lib.android.util.InputValidator;
import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.helper.ToastUtil;

public class ChangePhoneActivity extends BaseActivity {
    /**
     * Seconds left before a code can be requested again. Set to 60 when a code is sent, lowered
     * once per tick, and forced to 0 if sending fails.
     */
    private int countdown;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line_bind)
    View lineBind;
    @BindView(R.id.line_verify)
    View lineVerify;
    @BindView(R.id.img_back)
    ImageView mBack;
    @BindView(R.id.tv_bind)
    TextView mBind;
    @BindView(R.id.et_code)
    EditText mCode;
    @BindView(R.id.ll_code)
    LinearLayout mCodeLinearLayout;
    @BindView(R.id.tv_error)
    TextView mError;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.btn_send_code)
    Button mSendCode;
    @BindView(R.id.tv_verify)
    TextView mVerify;
    @BindView(R.id.btn_verify_sure)
    Button mVerifyAndSure;
    /**
     * Created while the activity is constructed on the main thread, so the posted ticks run on the
     * UI thread and can touch mSendCode.
     */
    private Handler handler = new Handler();
    // Ticks the resend-code countdown once per second, then re-enables the button
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            // Starting from 60, the first tick shows 59 and posts the next one. The tick that
            // brings the count to 0 stops posting and re-enables the button, about 60 seconds
            // after the click.
            if (countdown > 0) {
                mSendCode.setText(getString(R.string.str_get_identifying_code_again, countdown));
                handler.postDelayed(this, 1000L);
                return;
            }
            mSendCode.setEnabled(true);
            mSendCode.setText(R.string.login_send_code);
            mSendCode.setTextColor(getResources().getColor(R.color.color_f39700));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        mBack.setOnClickListener(view -> onBackClick(view));
        mVerifyAndSure.setOnClickListener(view -> onVerifyClick(view));
        mSendCode.setOnClickListener(view -> onSendCodeClick(view));
    }

    /**
     * UserManager gets the new number through setPhone before the screen closes.
     */
    private void onBindSuccess(String phone, ApiResponse response) throws Exception {
        UserManager.getInstance().setPhone(phone);
        ToastUtil.show("修改手机号成功");
        finish();
    }

    /**
     * The same 0/1/2 codes as validateAndVerify are used. Only a valid number reaches
     * startCountdown, and other codes leave the button untouched.
     */
    private void onSendCodeClick(View view) {
        int phoneResult = InputValidator.checkPhone(mPhone.getText().toString());
        if (phoneResult != 0) {
            if (phoneResult != 1) {
                if (phoneResult == 2) {
                    showError(getResources().getString(R.string.error_phone_fail));
                    return;
                }
                return;
            }
            showError(getResources().getString(R.string.error_phone_empty));
            return;
        }
        startCountdown(mPhone.getText().toString());
    }

    private void onVerifyClick(View view) {
        validateAndVerify();
    }

    /**
     * Disabling the button first means no second click can start another countdown or another
     * request while one is running.
     */
    private void startCountdown(String phone) {
        mSendCode.setEnabled(false);
        mSendCode.setText(getString(R.string.str_get_identifying_code_again, 60));
        mSendCode.setTextColor(Color.WHITE);
        countdown = 60;
        // The first tick is delayed a full second, so the label shows 60 for that second.
        handler.postDelayed(countdownRunnable, 1000L);
        // The request goes out after the countdown starts. A send error ends the countdown at its
        // next tick.
        sendCode(phone);
    }

    private void sendCode(String phone) {
        compositeDisposable.add(UserRepository.sendVerifyCode(phone).subscribe(response -> ignoreResult(response), error -> onSendCodeError(error)));
    }

    /**
     * The next tick lowers 0 to -1, which fails the greater-than-zero test, so the button comes
     * back at once instead of after the full minute.
     */
    private void onSendCodeError(Throwable throwable) throws Exception {
        countdown = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the runnable from touching views, or posting itself
        // again, after the activity is gone.
        handler.removeCallbacks(countdownRunnable);
    }

    private void onBackClick(View view) {
        // Back reports RESULT_OK to the caller even though nothing was changed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The number is checked before the code, so only the first problem is shown. Integer.parseInt
     * runs only after checkCode returns 0, and it would throw NumberFormatException on text that
     * is not a plain integer.
     */
    private void validateAndVerify() {
        int phoneResult = InputValidator.checkPhone(mPhone.getText().toString());
        if (phoneResult != 0) {
            if (phoneResult != 1) {
                if (phoneResult == 2) {
                    showError(getResources().getString(R.string.error_phone_fail));
                    return;
                }
                return;
            }
            showError(getResources().getString(R.string.error_phone_empty));
            return;
        }
        int codeResult = InputValidator.checkCode(mCode.getText().toString());
        if (codeResult != 0) {
            if (codeResult != 1) {
                if (codeResult == 2) {
                    showError(getResources().getString(R.string.error_code_fail));
                    return;
                }
                return;
            }
            showError(getResources().getString(R.string.error_code_empty));
            return;
        }
        submitBind(mPhone.getText().toString(), Integer.parseInt(mCode.getText().toString()));
    }

    /**
     * The phone argument is captured by the success lambda, so UserManager stores the number that
     * was submitted, even if the field is edited while the request runs.
     */
    private void submitBind(String phone, int code) {
        // On failure ServiceFactory shows its toast and the screen stays open.
        compositeDisposable.add(UserRepository.modifyPhone(phone, code).subscribe(response -> onBindSuccess(phone, response), error -> ignoreError(error)));
    }

    private static void ignoreResult(ApiResponse response) throws Exception {
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Each call overwrites the previous message.
     */
    private void showError(String msg) {
        mError.setVisibility(View.VISIBLE);
        mError.setText(msg);
    }
}
