/*
 * Lets a signed-in user change their password. Tapping the confirm button checks the old password
 * and then the new one, each with InputValidator.checkPassword, and then checks that the two new
 * entries match. Only then is the change sent through UserRepository. Any failed check writes a
 * message into the error line and stops there. A successful response shows a toast and closes the
 * screen.
 */
package com.solmerel.future.live.busi.info;

import android.os.Bundle;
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

public class ChangePasswordAtivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView mBack;
    @BindView(R.id.tv_error)
    TextView mError;
    @BindView(R.id.et_password_new)
    EditText mNewPassword;
    @BindView(R.id.et_password_new_again)
    EditText mNewPasswordAgain;
    @BindView(R.id.et_password_old)
    EditText mOldPassword;
    @BindView(R.id.btn_sure)
    Button mSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // Both handlers need the views that ButterKnife.bind has just filled, so they are attached
        // after it.
        mBack.setOnClickListener(view -> onBackClick(view));
        mSure.setOnClickListener(view -> onSureClick(view));
    }

    private void onPasswordChanged(ApiResponse response) throws Exception {
        ToastUtil.show("修改密码成功");
        finish();
    }

    private void onSureClick(View view) {
        validateForm();
    }

    private void onBackClick(View view) {
        finish();
    }

    // Check codes: 0 = valid, 1 = empty, 2 = invalid
    private void validateForm() {
        // For example, an empty old password gives 1 and shows the "old password empty" message. A
        // code other than 0, 1 or 2 returns without any message.
        int oldPasswordResult = InputValidator.checkPassword(mOldPassword.getText().toString());
        if (oldPasswordResult != 0) {
            if (oldPasswordResult != 1) {
                if (oldPasswordResult == 2) {
                    showError(getResources().getString(R.string.error_old_password_fail));
                    return;
                }
                return;
            }
            showError(getResources().getString(R.string.error_old_password_empty));
            return;
        }
        // The new password is checked only after the old one passes, so the user sees at most one
        // error per tap.
        int newPasswordResult = InputValidator.checkPassword(mNewPassword.getText().toString());
        if (newPasswordResult != 0) {
            if (newPasswordResult != 1) {
                if (newPasswordResult == 2) {
                    showError(getResources().getString(R.string.error_new_password_fail));
                    return;
                }
                return;
            }
            showError(getResources().getString(R.string.error_new_password_empty));
        } else if (InputValidator.validatePasswordMatch(this, mNewPassword.getText().toString(), mNewPasswordAgain.getText().toString(), getResources().getString(R.string.mine_password_not_equals))) {
            // Reached only when the new password returns 0 and validatePasswordMatch reports that
            // both new entries agree.
            submitPasswordChange();
        } else {
            showError(getResources().getString(R.string.error_not_equal));
        }
    }

    /**
     * Both passwords are read again from the fields when the request is built, not taken from the
     * values validated earlier.
     */
    private void submitPasswordChange() {
        // The request is held in compositeDisposable with the activity's other requests. A failure
        // shows ServiceFactory's toast, and the screen stays open.
        compositeDisposable.add(UserRepository.modifyPassword(mOldPassword.getText().toString(), mNewPassword.getText().toString()).subscribe(response -> onPasswordChanged(response), error -> ignoreError(error)));
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Each call replaces the previous message in the same line.
     */
    private void showError(String msg) {
        mError.setVisibility(View.VISIBLE);
        mError.setText(msg);
    }
}
