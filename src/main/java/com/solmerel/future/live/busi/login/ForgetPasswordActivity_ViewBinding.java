/*
 * Binds eight ForgetPasswordActivity views (the back image, both buttons, the hint and error texts
 * and the three input fields) to the activity's fields by id, and clears them on unbind.
 * ButterKnife.bind(this) in onCreate finds this class by name and runs it after setContentView, so
 * the ids are present when looked up.
 */
package com.solmerel.future.live.busi.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {

    private ForgetPasswordActivity target;

    /**
     * Each lookup throws, quoting the field name, if source lacks the id or the view has a
     * different type. Every one of these ids must therefore exist in activity_forget_password.
     */
    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'",
                EditText.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'",
                TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBack'",
                ImageView.class);
        target.mSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'mSendCode'",
                Button.class);
        target.mSureChange = Utils.findRequiredViewAsType(source, R.id.btn_sure_change, "field 'mSureChange'",
                Button.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_forget_password_hint, "field 'mHint'",
                TextView.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'",
                EditText.class);
        target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditPassword'",
                EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.tvError = null;
        target.mBack = null;
        target.mSendCode = null;
        target.mSureChange = null;
        target.mHint = null;
        target.mEditPhone = null;
        target.mEditPassword = null;
    }
}
