/*
 * A centered, non-cancelable update prompt 80% of the screen wide. The left button reports to its
 * optional listener and dismisses; the right button hides the message and button row, reveals the
 * progress bar and its text, and hands those views and the dialog to the download listener, which
 * then owns progress updates and dismissal.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solmerel.future.lib.android.util.ScreenUtil;
import com.solmerel.future.live.R;

public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, String msg, String left,
                        String right, DialogInterface.OnClickListener listener,
                        DownloadListener downloadListener) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_live_update);

        final TextView tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        final ProgressBar progressBar = findViewById(R.id.progress_bar);
        // Progress is read on a 0 to 100 scale, so a value of 50 fills half the bar.
        progressBar.setMax(100);

        final TextView tvProgress = findViewById(R.id.tv_progress);

        Button btnLeft = findViewById(R.id.btn_left);
        btnLeft.setText(left);
        btnLeft.setOnClickListener(v -> onLeftClicked(listener, v));
        Button btnRight = findViewById(R.id.btn_right);
        btnRight.setText(right);
        btnRight.setOnClickListener(v -> startDownload(downloadListener, tvMsg, progressBar, tvProgress, v));

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = (int) (ScreenUtil.getScreenWidth(context) * 0.8);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attrs);

        setCancelable(false);
    }

    private void onLeftClicked(DialogInterface.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(this, v.getId());
        }
        dismiss();
    }

    private void startDownload(DownloadListener downloadListener, TextView tvMsg,
                               ProgressBar progressBar, TextView tvProgress, View v) {
        // Without a download listener the right button does nothing and the dialog stays open,
        // since this path never dismisses.
        if (downloadListener != null) {
            tvMsg.setVisibility(View.GONE);
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
            // The dialog stays shown and cannot be cancelled, so the listener has to dismiss it
            // when the download ends.
            downloadListener.onDownload(progressBar,  this, tvProgress);
        }
    }

    public interface DownloadListener {
        void onDownload(ProgressBar progressBar, UpdateDialog dialog, TextView tvProgress);
    }
}
