/*
 * Collects phone, nickname, password, SMS code and grade for sign-up, validates them on submit and
 * posts the registration through UserRepository. On success it stores the returned login data and
 * opens MainActivity. Requesting a code starts a 60-second countdown, driven by a Handler and one
 * reusable Runnable, that keeps the send button disabled until it reaches zero. The grade comes
 * from a bottom popup that supplies a name for display and a numeric code for the server. Clicks
 * arrive through ButterKnife bindings into one onClick switch, and network subscriptions go into
 * the base activity's compositeDisposable.
 */
package com.solmerel.future.live.busi.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.lib.android.util.InputValidator;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.model.LoginResult;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.MainActivity;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.helper.EditTextUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.et_phone)
  EditText mEditPhone;
  @BindView(R.id.et_nick)
  EditText mEditNick;
  @BindView(R.id.et_password)
  EditText mEditPassword;
  @BindView(R.id.et_code)
  EditText mEditCode;
  @BindView(R.id.tv_select_grade)
  TextView mSelectGrade;
  @BindView(R.id.btn_send_code)
  Button mSendCode;

  @BindView(R.id.ll_register)
  LinearLayout mLinearLayout;

  @BindView(R.id.img_select_grade)
  ImageView mImagePopup;

  @BindView(R.id.btn_register_finish)
  Button mRegister;

  @BindView(R.id.tv_error)
  TextView mError;
  @BindView(R.id.tv_go_login)
  TextView mGoLogin;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  /**
   * Created while the activity is constructed on the main thread, so countdown ticks run where
   * views may be touched.
   */
  private Handler handler = new Handler();
  /**
   * Built in onCreate. The same instance is reposted for every tick and removed in onDestroy.
   */
  private Runnable countdownRunnable;
  /**
   * Seconds still shown on the send button; the tick that takes it to zero or below restores the
   * button.
   */
  private int countdownSeconds;

  /**
   * Taken from the "type" intent extra, defaulting to 1, and sent to the server as text.
   */
  private int registerType;

  private RegisterSelectGradePopupWindow gradePopup;
  /**
   * Server code of the last grade picked in the popup; it stays 0 until a pick is made.
   */
  private int selectedGrade;

  private void ignoreRegisterError(Throwable t) throws Exception {

  }

  /**
   * Saves the returned login data in UserManager so later screens see a signed-in user. It then
   * reports result code 10 to any caller that started this screen for a result, and replaces this
   * screen with MainActivity.
   */
  private void onRegisterSuccess(LoginResult loginResult) throws Exception {
    UserManager.getInstance().setUserInfo(loginResult);
    setResult(10);
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  /**
   * The label stays visible with the latest message; nothing in this class hides it again.
   */
  private void showError(String errorString) {
    mError.setVisibility(View.VISIBLE);
    mError.setText(errorString);
  }

  private void onSendCodeError(Throwable t) throws Exception {
    // No code was sent: the next tick gives the button back.
    countdownSeconds = 0;
  }

  /**
   * Keeps the code for the request and the name for display, then closes the popup and turns the
   * arrow back up.
   */
  private void onGradeSelected(String grade, int code) {
    this.selectedGrade = code;
    mSelectGrade.setText(grade);
    gradePopup.dismiss();
    mImagePopup.setImageResource(R.drawable.up);
  }

  private void requestRegister(String phone, String nick, String password, String code,
                               int gradeId,
                               String type) {
    // Only the success path changes screens; an error leaves the form as it is.
    compositeDisposable.add(UserRepository.register(phone, nick, password, code, gradeId, type)
        .subscribe(it -> onRegisterSuccess(it), e -> ignoreRegisterError(e)));
  }

  private static void ignoreResult(ApiResponse apiResponse) throws Exception {

  }

  private void requestSendCode(String phone) {
    // The response body is not used. Only a failure matters, because it cuts the countdown short.
    compositeDisposable.add(UserRepository.sendVerifyCode(phone)
        .subscribe(api -> ignoreResult(api), e -> onSendCodeError(e)));
  }

  /**
   * The button is disabled and shows 60 before the request goes out, so a second tap cannot start
   * a parallel countdown. The first tick fires one second later and shows 59.
   */
  private void startCountdown(String phone) {
    mSendCode.setEnabled(false);
    mSendCode.setTextColor(Color.WHITE);
    mSendCode.setText(getString(R.string.str_get_identifying_code_again, 60));
    countdownSeconds = 60;
    handler.postDelayed(countdownRunnable, 1000);

    requestSendCode(phone);
  }

  private void sendCode() {
    String phone = mEditPhone.getText().toString();
    // Result 0 starts the countdown, 1 and 2 show the empty and bad-format messages, and any other
    // value does nothing.
    int phoneResult = InputValidator.checkPhone(mEditPhone.getText().toString());
    switch (phoneResult) {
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
  }

  /**
   * Checks run in the order phone, code, password, nickname, grade, and stop at the first failure
   * with only that message shown. For example, an empty code combined with a bad password reports
   * only the code.
   */
  private void submitRegister() {
    String phone = mEditPhone.getText().toString();
    String code = mEditCode.getText().toString();
    String nick = mEditNick.getText().toString();
    String password = mEditPassword.getText().toString();

    int phoneResult = InputValidator.checkPhone(phone);
    if (phoneResult == 1) {
      showError(getResources().getString(R.string.error_phone_empty));
      return;
    } else if (phoneResult == 2) {
      showError(getResources().getString(R.string.error_phone_fail));
      return;
    }


    int codeResult = InputValidator.checkCode(code);
    if (codeResult == 1) {
      showError(getResources().getString(R.string.error_code_empty));
      return;
    } else if (codeResult == 2) {
      showError(getResources().getString(R.string.error_code_fail));
      return;
    }

    int passwordResult = InputValidator.checkPassword(password);
    if (passwordResult == 1) {
      showError(getResources().getString(R.string.error_password_empty));
      return;
    } else if (passwordResult == 2) {
      showError(getResources().getString(R.string.error_password_fail));
      return;
    }

    int nickResult = InputValidator.checkNick(nick);
    if (nickResult == 1) {
      showError(getResources().getString(R.string.error_nick_empty));
      return;
    } else if (nickResult == 2) {
      showError(getResources().getString(R.string.error_nick_fail));
      return;
    }

    // The grade is checked through the label text rather than through selectedGrade.
    int gradeResult = InputValidator.checkGrade(mSelectGrade.getText().toString());
    if (gradeResult == 1) {
      showError(getResources().getString(R.string.error_gride_empty));
      return;
    }

    // The int type becomes a string by concatenation; for example, 1 becomes "1".
    requestRegister(phone, nick, password, code, selectedGrade, registerType + "");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);

    // A missing extra gives 1.
    registerType = getIntent().getIntExtra("type", 1);
    setupToolbar(mToolbar);
    mGoLogin.setText("已有账户？去");

    // Each tick subtracts one first, so from 60 the label reads 59, 58 and so on down to 1 at
    // one-second steps. The tick that reaches 0 re-enables the button and restores its original
    // text and colour instead of reposting.
    countdownRunnable = new Runnable() {
      @Override
      public void run() {
        countdownSeconds--;
        if (countdownSeconds > 0) {
          mSendCode.setText(getString(R.string.str_get_identifying_code_again, countdownSeconds));
          handler.postDelayed(this, 1000);
        } else {
          mSendCode.setEnabled(true);
          mSendCode.setText(R.string.login_send_code);
          mSendCode.setTextColor(getResources().getColor(R.color.color_f39700));
        }
      }
    };
    initGradePopup();

    // The span covers both characters of the appended text (0 to 2, end exclusive) and uses the
    // send button's colour. Tapping it only finishes this screen.
    SpannableString spannableString = new SpannableString("登录");
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        finish();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(getResources().getColor(R.color.color_f39700));
      }
    }, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mGoLogin.append(spannableString);
    // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
    mGoLogin.setMovementMethod(LinkMovementMethod.getInstance());

    // The setup applies to the phone, code and password fields, not to the nickname field.
    EditTextUtils.setup(mEditPhone);
    EditTextUtils.setup(mEditCode);
    EditTextUtils.setup(mEditPassword);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops any pending tick so it cannot touch views after the activity is gone.
    handler.removeCallbacks(countdownRunnable);
  }

  private void initGradePopup() {
    // The guard ensures the popup, and the grade request its constructor starts, are created only
    // once.
    if (gradePopup == null) {
      gradePopup = new RegisterSelectGradePopupWindow(this, (grade, code) -> {
        onGradeSelected(grade, code);
      }, () -> {
        hideGradePopup();
      });
      gradePopup.setOutsideTouchable(true);
      // Runs on every close, including a touch outside the popup, so the arrow icon is reset
      // whatever closed it.
      gradePopup.setOnDismissListener(() -> {
        onGradePopupDismiss();
      });
    }
  }

  private void onGradePopupDismiss() {
    gradePopup.dismiss();
    mImagePopup.setImageResource(R.drawable.up);
  }

  private void hideGradePopup() {
    gradePopup.dismiss();
    mImagePopup.setImageResource(R.drawable.up);
  }

  @Override
  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_send_code:
        sendCode();
        break;
      case R.id.img_select_grade:
        // The arrow mirrors the popup state: down while the popup is shown at the bottom of the
        // form, up once it is closed.
        if (gradePopup.isShowing()) {
          gradePopup.dismiss();
          mImagePopup.setImageResource(R.drawable.up);
        } else {
          gradePopup.showAtLocation(mLinearLayout, Gravity.BOTTOM, 0, 0);
          mImagePopup.setImageResource(R.drawable.down);
        }
        break;
      case R.id.btn_register_finish:
        submitRegister();
        break;
    }
  }
}
