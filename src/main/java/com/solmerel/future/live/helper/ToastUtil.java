/*
 * Shows toasts from any thread by posting to the main looper, and reuses one Toast for the whole
 * process, so a new message replaces the text and duration of the current one instead of queueing
 * another. Null or empty text is dropped before posting.
 */
package com.solmerel.future.live.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.solmerel.future.live.LiveApplication;

public class ToastUtil {
    private static volatile ToastUtil instance;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast = null;

    /**
     * Double-checked lazy creation; the volatile field makes the fully built instance visible to
     * other threads.
     */
    private static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(String text, int duration) {
        if (TextUtils.isEmpty(text)) return;
        ToastUtil util = getInstance();
        util.handler.post(() -> showToast(text, duration));
    }

    private static void showToast(String text, int duration) {
        ToastUtil util = getInstance();
        // Only reached on the main thread through the posted task, so the shared toast needs no
        // locking.
        if (util.toast == null) {
            util.toast = Toast.makeText(LiveApplication.getInstance(), text, duration);
        } else {
            util.toast.setText(text);
            util.toast.setDuration(duration);
        }
        util.toast.show();
    }
}
