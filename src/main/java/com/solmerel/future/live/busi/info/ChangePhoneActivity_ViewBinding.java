/*
 * Assigns the fifteen views of the phone-change screen to ChangePhoneActivity's fields. Five plain
 * divider views are bound without a type check, and the rest are bound and cast to their widget
 * types. unbind releases all fifteen and makes the binding unusable afterwards. A missing id, or a
 * wrong type, stops binding, and the message names the quoted field.
 */
package com.solmerel.future.live.busi.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
        this.target = target;
        // findRequiredView returns a plain View with no cast, which is all these divider fields
        // declare.
        target.lineVerify = Utils.findRequiredView(source, R.id.line_verify, "field 'lineVerify'");
        target.lineBind = Utils.findRequiredView(source, R.id.line_bind, "field 'lineBind'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        // From here on, findRequiredViewAsType also casts the found view to the class passed in,
        // and fails if it is some other type.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBack'", ImageView.class);
        target.mVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mVerify'", TextView.class);
        target.mBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'mBind'", TextView.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
        target.mCodeLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mCodeLinearLayout'", LinearLayout.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", EditText.class);
        target.mSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'mSendCode'", Button.class);
        target.mVerifyAndSure = Utils.findRequiredViewAsType(source, R.id.btn_verify_sure, "field 'mVerifyAndSure'", Button.class);
        target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this line, a repeat call to unbind throws. The fields below are nulled in the same
        // order they were bound.
        this.target = null;
        target.lineVerify = null;
        target.lineBind = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.mBack = null;
        target.mVerify = null;
        target.mBind = null;
        target.mPassword = null;
        target.mPhone = null;
        target.mCodeLinearLayout = null;
        target.mCode = null;
        target.mSendCode = null;
        target.mVerifyAndSure = null;
        target.mError = null;
    }
}
