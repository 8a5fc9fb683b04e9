/*
 * A non-cancelable dialog for binding a phone number: the user enters a number, asks for a code,
 * then submits both to the caller's BindListener. Asking for a code disables the send button and
 * runs a 60-second countdown on the caller's handler while the request runs under the hosting
 * activity's disposable set. A failed request zeroes the counter so the next tick ends the
 * countdown early, and closing removes pending ticks before dismissing.
 */
package com.solmerel.future.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solmerel.future.lib.android.util.InputValidator;
import com.solmerel.future.lib.android.util.ScreenUtil;
import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.base.BaseActivity;

public class BindPhoneDialog extends Dialog {

    private Button sendCodeButton;
    private Context context;
    private int countdownSeconds;
    private Handler handler;
    /**
     * Each tick decrements first, then either reschedules itself a second later with the new count
     * or restores the button. Starting at 60, the label reads 59 after one second, and the button
     * is re-enabled on the tick where the count reaches 0.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds > 0) {
                sendCodeButton.setText(getContext()
                        .getString(R.string.str_get_identifying_code_again, countdownSeconds));
                handler.postDelayed(this, 1000L);
            } else {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(R.string.login_send_code);
                sendCodeButton.setTextColor(getContext().getResources().getColor(R.color.color_f39700));
            }
        }
    };

    public BindPhoneDialog(Context context, BindPhoneDialog.BindListener listener, Handler handler) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_bind_phone);

        this.context = context;
        this.handler = handler;

        EditText etPhone = findViewById(R.id.edit_phone);
        EditText etCode = findViewById(R.id.edit_code);
        sendCodeButton = findViewById(R.id.btn_send_code);
        Button btnClose = findViewById(R.id.btn_left);
        Button btnConfirm = findViewById(R.id.btn_right);

        sendCodeButton.setOnClickListener(v -> onSendCodeClicked(etPhone, context, v));
        btnConfirm.setOnClickListener(v -> submitBindPhone(listener, etPhone, etCode, v));
        btnClose.setOnClickListener(this::onCloseClicked);

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // 80% of the screen width, e.g. 864 pixels on a screen 1080 pixels wide.
        attrs.width = (int) (ScreenUtil.getScreenWidth(context) * 0.8);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attrs);

        setCancelable(false);
    }

    private void onCloseClicked(View v) {
        // Pending ticks update this dialog's button, so they are removed before dismissing to stop
        // them touching a closed dialog.
        handler.removeCallbacks(countdownTask);
        dismiss();
    }

    private void onSendCodeClicked(EditText etPhone, Context context, View v) {
        // 0: valid, 1: empty, 2: malformed
        int valid = InputValidator.checkPhone(etPhone.getText().toString());
        // Only result 0 starts the countdown and the request; 1 and 2 show a toast, and any other
        // value is ignored.
        switch (valid) {
            case 0:
                startCountdown(etPhone.getText().toString());
                break;
            case 1:
                Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    private static void submitBindPhone(BindPhoneDialog.BindListener listener, EditText etPhone,
                                        EditText etCode, View v) {
        // Nothing happens without a listener or while either field is empty; this path never
        // dismisses the dialog, so closing it after a bind is left to the listener.
        if (listener != null) {
            if (TextUtils.isEmpty(etPhone.getText().toString())
                    || TextUtils.isEmpty(etCode.getText().toString())) {
                return;
            }
            listener.onBind(etPhone.getText().toString(), Integer.parseInt(etCode.getText().toString
                    ()));
        }
    }

    private void startCountdown(String phone) {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setText(getContext().getString(R.string.str_get_identifying_code_again, 60));
        sendCodeButton.setTextColor(Color.WHITE);
        countdownSeconds = 60;
        // The counter is set before the first tick, which comes a second later, so the labels read
        // 60 here and then 59 on that tick.
        handler.postDelayed(countdownTask, 1000L);
        requestCode(phone);
    }

    /**
     * The context must be a BaseActivity, whose disposable set holds this subscription; any other
     * context fails the cast.
     */
    private void requestCode(String phone) {
        ((BaseActivity) context).compositeDisposable.add(UserRepository.sendVerifyCode(phone)
                .subscribe(response -> ignoreResult(response), error -> onSendCodeError(error)));
    }

    private static void ignoreResult(ApiResponse response) throws Exception {
    }

    private void onSendCodeError(Throwable error) throws Exception {
        // No code was sent: the next tick gives the button back.
        countdownSeconds = 0;
    }

    public interface BindListener extends DialogInterface.OnClickListener {
        void onBind(String phone, int code);
    }
}
