/*
 * Builds and shows a BindPhoneDialog; the handler passed in is the one that receives the dialog's
 * once-a-second resend countdown ticks.
 */
package com.solmerel.future.live.helper;

import android.content.Context;
import android.os.Handler;

import com.solmerel.future.live.widget.BindPhoneDialog;

public class BindPhoneHelper {
    public static void showBindPhone(Context context, BindPhoneDialog.BindListener listener,
                                     Handler handler) {
        BindPhoneDialog dialog = new BindPhoneDialog(context, listener, handler);
        dialog.show();
    }
}
