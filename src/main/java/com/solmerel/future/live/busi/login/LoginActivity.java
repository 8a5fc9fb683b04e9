/*
 * Logs a student or parent in by SMS code, by phone and password, or, for students, by account
 * number, then opens the main screen. The type extra picks the toolbar title and phone hint, and
 * the two mode tabs switch between code and password entry. In code mode, mEditPassword holds the
 * code. attemptLogin validates the fields and picks one of three UserRepository calls. Each
 * success stores the LoginResult in UserManager and finishes with result 10, which callers waiting
 * on request code 0 use to close themselves. A 60-second Handler countdown guards the send-code
 * button.
 */
package com.solmerel.future.live.busi.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.solmerel.future.lib.android.util.InputValidator;
import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.model.LoginResult;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.MainActivity;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.helper.EditTextUtils;
import com.google.gson.Gson;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone) EditText mEditPhone;
    @BindView(R.id.et_password) EditText mEditPassword;
    @BindView(R.id.btn_send_code) Button mSendCode;
    @BindView(R.id.btn_login_now) Button mLoginNow;
    @BindView(R.id.tv_register) TextView mRegister;
    @BindView(R.id.tv_error) TextView mError;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_login_password) TextView mLoginPassword;
    @BindView(R.id.tv_login_code) TextView mLoginCode;
    @BindView(R.id.tv_forget_password) TextView mForgetPassword;
    @BindView(R.id.v_login_password_line) View vLoginPasswordLine;
    @BindView(R.id.v_login_code_line) View vLoginCodeLine;

    private Handler handler = new Handler();
    /**
     * Code login is the starting mode. switchLoginMode keeps this flag in step with the visible
     * tab, and attemptLogin reads it to choose the validator and the endpoint.
     */
    private boolean isCodeLogin = true;
    private int countdown;
    /**
     * 1 means student, and any other value follows the parent paths. The code and password
     * endpoints also receive it as a string.
     */
    private int loginType;
    /**
     * Hint set in onCreate and shown to students in password mode.
     */
    private String phoneHint;

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the ticks show 59 down to 1, and the tick reaching 0 restores the
            // button about 60 seconds after sending. After a failed request sets 0, the next tick
            // yields -1 and restores it at once.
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

    @OnClick({R.id.btn_login_now, R.id.tv_login_password, R.id.tv_login_code,
            R.id.tv_forget_password, R.id.btn_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_now:
                attemptLogin();
                break;
            case R.id.tv_login_password:
                switchLoginMode(false);
                break;
            case R.id.tv_login_code:
                switchLoginMode(true);
                break;
            case R.id.tv_forget_password:
                // Started without a result request, so finishing the reset screen returns here
                // with login still open.
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.btn_send_code:
                String phone = mEditPhone.getText().toString();
                // validator results: 0 = ok, 1 = empty, 2 = invalid
                switch (InputValidator.checkPhone(phone)) {
                    case 0:
                        startCountdown(phone);
                        break;
                    case 1:
                        showError(getResources().getString(R.string.error_phone_empty));
                        break;
                    case 2:
                        showError(getResources().getString(R.string.error_phone_fail));
                        break;
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // A missing extra yields 1, so the screen defaults to student login.
        loginType = getIntent().getIntExtra("type", 1);
        if (loginType == 1) {
            mToolbar.setTitle(R.string.student_login);
            phoneHint = getResources().getString(R.string.login_edit_phone_and_num);
        } else {
            mToolbar.setTitle(R.string.parent_login);
            phoneHint = getResources().getString(R.string.login_edit_phone);
        }
        setupToolbar(mToolbar);
        mRegister.setText("没有账户？去");
        // The span runs from 0 to 2, covering both characters of "注册", so the whole word is the
        // link. Setting LinkMovementMethod on the TextView is what lets the ClickableSpan receive
        // taps.
        SpannableString span = new SpannableString("注册");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Registration uses request code 0 and receives loginType, so a registration that
                // returns 10 closes this screen through onActivityResult.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("type", loginType), 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super keeps the default link drawing, such as the underline, before the
                // color is replaced.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_f39700));
            }
        };
        span.setSpan(clickableSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegister.append(span);
        mRegister.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes result 10 up before finishing, so IdentitySelectActivity, waiting on the same
        // request code, closes too.
        if (requestCode == 0 && resultCode == 10) {
            setResult(10);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown tick from touching views after destruction.
        handler.removeCallbacks(countdownTask);
    }

    private void showError(String msg) {
        mError.setVisibility(View.VISIBLE);
        mError.setText(msg);
    }

    private void startCountdown(String phone) {

        // The button is disabled before the code request, so taps during the countdown cannot send
        // another code.
        mSendCode.setTextColor(Color.WHITE);
        mSendCode.setEnabled(false);
        mSendCode.setText(getString(R.string.str_get_identifying_code_again, 60));
        countdown = 60;
        handler.postDelayed(countdownTask, 1000L);
        requestCode(phone);
    }

    private void requestCode(String phone) {
        compositeDisposable.add(UserRepository.sendVerifyCode(phone)
                .subscribe(LoginActivity::onCodeSent, this::onCodeSendError));
    }

    private void onCodeSendError(Throwable error) throws Exception {
        // No code was sent: the next tick gives the button back.
        countdown = 0;
    }

    private static void onCodeSent(ApiResponse response) throws Exception {

    }

    /**
     * 切换登录模式
     *
     * @param isCodeLogin 是否是验证码登入
     */
    private void switchLoginMode(boolean isCodeLogin) {


        // Clears the field on every switch, since the same field holds a code in one mode and a
        // password in the other.
        mEditPassword.setText("");
        EditTextUtils.reset(mEditPhone);
        EditTextUtils.reset(mEditPassword);
        if (isCodeLogin) {
            vLoginCodeLine.setBackgroundResource(R.color.color_f39700);
            vLoginPasswordLine.setBackgroundResource(R.color.color_e4e4e4);
            mSendCode.setVisibility(View.VISIBLE);
            mEditPassword.setHint(R.string.login_edit_code);
            mEditPhone.setHint(R.string.login_edit_phone);
            // Codes are shown as plain text, while password mode masks the field.
            mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.isCodeLogin = true;
        } else {

            // Password mode needs no code, so the send button is hidden; a running countdown keeps
            // ticking out of sight.
            mSendCode.setVisibility(View.GONE);
            vLoginPasswordLine.setBackgroundResource(R.color.color_f39700);
            vLoginCodeLine.setBackgroundResource(R.color.color_e4e4e4);
            mEditPassword.setHint(R.string.login_edit_password);
            mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Students get the phoneHint set in onCreate, while parents keep the plain phone hint.
            if (loginType == 1) {
                mEditPhone.setHint(phoneHint);
            } else {
                mEditPhone.setHint(R.string.login_edit_phone);
            }
            this.isCodeLogin = false;
        }


    }

    /**
     * Picks the login call from loginType and isCodeLogin and shows at most one error. Student
     * code mode checks phone, then code. Student password mode sends any input whose length is not
     * 11 straight to account login, with no validator run; otherwise it checks phone, then
     * password. For example, "12345" reaches loginWithAccount even with an empty password. Parents
     * check phone, then code or password according to the mode.
     */
    private void attemptLogin() {

        // validator results: 0 = ok, 1 = empty, 2 = invalid
        int errorCode = InputValidator.checkPhone(mEditPhone.getText().toString());

        // Every path either assigns errorMsg or returns. The default cases return on validator
        // values other than 0, 1 or 2, which keeps errorMsg definitely assigned before showError.
        String errorMsg;

        if (loginType == 1) {

            if (isCodeLogin) {
                switch (errorCode) {
                    case 0:
                        errorCode = InputValidator.checkCode(mEditPassword.getText().toString());
                        switch (errorCode) {
                            case 0:
                                loginWithCode();
                                return;
                            case 1:
                                errorMsg = getResources().getString(R.string.error_code_empty);
                                break;
                            case 2:
                                errorMsg = getResources().getString(R.string.error_code_fail);
                                break;
                            default:
                                return;
                        }
                        break;
                    case 1:
                        errorMsg = getResources().getString(R.string.error_phone_empty);
                        break;
                    case 2:
                        errorMsg = getResources().getString(R.string.error_phone_fail);
                        break;
                    default:
                        return;
                }
            } else {

                // a student may log in with an account number instead of an 11-digit phone number
                if (mEditPhone.getText().toString().length() != 11) {
                    loginWithAccount();
                    return;
                }
                switch (errorCode) {
                    case 0:
                        // isCodeLogin is false in this branch, so checkPassword always decides
                        // here.
                        errorCode = isCodeLogin
                                ? InputValidator.checkCode(mEditPassword.getText().toString())
                                : InputValidator.checkPassword(mEditPassword.getText().toString());
                        switch (errorCode) {
                            case 0:
                                loginWithPassword();
                                return;
                            case 1:
                                errorMsg = getResources().getString(R.string.error_password_empty);
                                break;
                            case 2:
                                errorMsg = getResources().getString(R.string.error_password_fail);
                                break;
                            default:
                                return;
                        }
                        break;
                    case 1:
                        errorMsg = getResources().getString(R.string.error_phone_empty);
                        break;
                    case 2:
                        errorMsg = getResources().getString(R.string.error_phone_fail);
                        break;
                    default:
                        return;
                }
            }
        } else {

            switch (errorCode) {
                case 0:
                    errorCode = isCodeLogin
                            ? InputValidator.checkCode(mEditPassword.getText().toString())
                            : InputValidator.checkPassword(mEditPassword.getText().toString());
                    switch (errorCode) {
                        case 0:
                            if (isCodeLogin) {
                                loginWithCode();
                            } else {
                                loginWithPassword();
                            }
                            return;
                        case 1:
                            errorMsg = isCodeLogin
                                    ? getResources().getString(R.string.error_code_empty)
                                    : getResources().getString(R.string.error_password_empty);
                            break;
                        case 2:
                            errorMsg = isCodeLogin
                                    ? getResources().getString(R.string.error_code_fail)
                                    : getResources().getString(R.string.error_password_fail);
                            break;
                        default:
                            return;
                    }
                    break;
                case 1:
                    errorMsg = getResources().getString(R.string.error_phone_empty);
                    break;
                case 2:
                    errorMsg = getResources().getString(R.string.error_phone_fail);
                    break;
                default:
                    return;
            }
        }
        showError(errorMsg);
    }

    private void loginWithCode() {
        // mEditPassword holds the code in this mode, and loginType is sent as a string, for
        // example "1".
        compositeDisposable.add(UserRepository.loginByCode(mEditPhone.getText().toString(), mEditPassword.getText().toString(), loginType + "")
                .subscribe(this::onCodeLoginSuccess, LoginActivity::onCodeLoginError));
    }

    private static void onCodeLoginError(Throwable error) throws Exception {

    }

    // 密码登入
    private void loginWithPassword() {
        compositeDisposable.add(UserRepository.loginByPhone(mEditPhone.getText().toString(), mEditPassword.getText().toString(), loginType + "")
                .subscribe(this::onPasswordLoginSuccess, LoginActivity::onPasswordLoginError));
    }

    private void loginWithAccount() {
        // Account login sends only the two text fields, without loginType.
        compositeDisposable.add(UserRepository.login(mEditPhone.getText().toString(), mEditPassword.getText().toString())
                .subscribe(this::onAccountLoginSuccess, LoginActivity::onAccountLoginError));
    }

    private static void onAccountLoginError(Throwable error) throws Exception {

    }

    /**
     * All three success handlers store the LoginResult in the UserManager singleton before leaving
     * this screen.
     */
    private void onCodeLoginSuccess(LoginResult loginResult) throws Exception {
        UserManager.getInstance().setUserInfo(loginResult);
        finishWithMain();
    }

    private static void onPasswordLoginError(Throwable error) throws Exception {
    }

    private void onPasswordLoginSuccess(LoginResult loginResult) throws Exception {
        UserManager.getInstance().setUserInfo(loginResult);
        // Logs the whole LoginResult as JSON through Logger.
        Logger.json(new Gson().toJson(loginResult));
        finishWithMain();
    }

    private void onAccountLoginSuccess(LoginResult loginResult) throws Exception {
        UserManager.getInstance().setUserInfo(loginResult);
        finishWithMain();
    }

    /**
     * setResult must come before finish for the caller to receive 10; MainActivity is started with
     * no extras.
     */
    private void finishWithMain() {
        setResult(10);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
