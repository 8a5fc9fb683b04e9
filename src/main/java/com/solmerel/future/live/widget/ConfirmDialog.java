/*
 * A centered, non-cancelable prompt with a message and two labeled buttons, 70% of the screen
 * wide. Each button reports to its own optional listener and then dismisses the dialog, so a
 * listener never needs to close it.
 */
package com.solmerel.future.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solmerel.future.lib.android.util.ScreenUtil;
import com.solmerel.future.live.R;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, String msg, String left, String right,
                         DialogInterface.OnClickListener leftListener,
                         DialogInterface.OnClickListener rightListener) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_live_confirm);
        TextView tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        Button btnLeft = findViewById(R.id.btn_left);
        btnLeft.setText(left);
        btnLeft.setOnClickListener(v -> onLeftClicked(leftListener, v));
        Button btnRight = findViewById(R.id.btn_right);
        btnRight.setText(right);
        btnRight.setOnClickListener(v -> onRightClicked(rightListener, v));

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attrs);

        // Back presses and outside taps do not close it; the two buttons are the only way the
        // shown code dismisses it.
        setCancelable(false);
    }

    private void onRightClicked(DialogInterface.OnClickListener listener, View v) {
        if (listener != null) {
            // The which argument is the clicked view's id, such as R.id.btn_right, not one of the
            // DialogInterface BUTTON constants, so listeners must compare against the view ids.
            listener.onClick(this, v.getId());
        }
        dismiss();
    }

    private void onLeftClicked(DialogInterface.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(this, v.getId());
        }
        dismiss();
    }
}
