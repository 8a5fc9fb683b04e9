/*
 * Binds the about screen's back-arrow ImageView into AboutUsActivity.imgBack, and clears that
 * reference again when unbind runs.
 */
package com.solmerel.future.live.busi.info;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the field, so a second unbind call hits the null
        // check above and throws instead of silently passing.
        this.target = null;
        target.imgBack = null;
    }
}
