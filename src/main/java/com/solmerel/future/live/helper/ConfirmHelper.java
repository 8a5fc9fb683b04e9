/*
 * Builds and shows a two-button ConfirmDialog in one call. The short form leaves both labels empty
 * and gives the listener only to the right button, so the left button just dismisses.
 */
package com.solmerel.future.live.helper;

import android.content.Context;
import android.content.DialogInterface;

import com.solmerel.future.live.widget.ConfirmDialog;

public class ConfirmHelper {

    public static void showConfirm(Context context, String msg, DialogInterface.OnClickListener l) {
        showConfirm(context, msg, "", "", null, l);
    }

    public static void showConfirm(Context context, String msg,
                                   String left, String right,
                                   DialogInterface.OnClickListener leftListener,
                                   DialogInterface.OnClickListener rightListener) {
        ConfirmDialog dialog = new ConfirmDialog(context, msg, left, right, leftListener,
                rightListener);
        dialog.show();
    }
}
