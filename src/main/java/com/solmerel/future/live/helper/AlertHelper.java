/*
 * Builds and shows a MessageDialog in one call; the short form passes an empty button label and no
 * listener, so its button only closes the dialog.
 */
package com.solmerel.future.live.helper;

import android.content.Context;
import android.view.View;

import com.solmerel.future.live.widget.MessageDialog;

public class AlertHelper {
    public static void showAlert(Context context, String msg) {
        showAlert(context, msg, "", null);
    }

    public static void showAlert(Context context, String msg, String btn,
                                 View.OnClickListener listener) {
        MessageDialog dialog = new MessageDialog(context, msg, btn, listener);
        dialog.show();
    }
}
