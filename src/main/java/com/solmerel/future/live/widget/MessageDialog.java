/*
 * A centered, non-cancelable alert with a message and one button, 70% of the screen wide; the
 * button runs the optional listener with the clicked view and then dismisses the dialog.
 */
package com.solmerel.future.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solmerel.future.lib.android.util.ScreenUtil;
import com.solmerel.future.live.R;

public class MessageDialog extends Dialog {
    public MessageDialog(Context context, String msg, String btn,
                         View.OnClickListener listener) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_live_alert);
        TextView tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        // An empty label, as AlertHelper's short form passes, sets the button text blank rather
        // than keeping whatever the layout held.
        btnConfirm.setText(btn);
        btnConfirm.setOnClickListener(v -> onConfirmClicked(listener, v));

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attrs);

        // With cancelling off, the button is the only way the shown code closes this dialog.
        setCancelable(false);
    }

    private void onConfirmClicked(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }
}
