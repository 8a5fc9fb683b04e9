/*
 * A full-width sheet pinned to the bottom of the screen, offering photo, gallery and cancel.
 * Cancel only dismisses; the caller's photo and gallery listeners run without dismissing, so they
 * must close the dialog themselves if that is wanted.
 */
package com.solmerel.future.live.busi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solmerel.future.lib.android.util.ScreenUtil;
import com.solmerel.future.live.R;

public class UploadImageDialog extends Dialog {

    public UploadImageDialog(Context context, View.OnClickListener photoListener,
                             View.OnClickListener galleryListener) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_upload_image);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.tv_photo).setOnClickListener(photoListener);
        findViewById(R.id.tv_gallery).setOnClickListener(galleryListener);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = ScreenUtil.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
        // The edited attributes are written back, since changing the width field alone does not
        // resize the window.
        window.setAttributes(attrs);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }
}
