package com.solmerel.future.live.busi.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class ChangePasswordAtivity_ViewBinding implements Unbinder {
    private ChangePasswordAtivity target;

    /**
     * The views are looked up here, so the layout must already be set. Every id must exist with
     * the matching view type, or binding throws and names the field.
     */
    public ChangePasswordAtivity_ViewBinding(ChangePasswordAtivity target, View source) {
        this.target = target;
        target.mBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBack'", ImageView.class);
        target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'mOldPassword'", EditText.class);
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'mNewPassword'", EditText.class);
        target.mNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_new_again, "field 'mNewPasswordAgain'", EditText.class);
        target.mSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mSure'", Button.class);
        target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePasswordAtivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw at the check instead of running again.
        this.target = null;
        target.mBack = null;
        target.mOldPassword = null;
        target.mNewPassword = null;
        target.mNewPasswordAgain = null;
        target.mSure = null;
        target.mError = null;
    }
}
