/*
 * Builds and shows an UpdateDialog in one call: the plain listener handles the left button, and
 * the download listener receives the progress views once the right button is pressed.
 */
package com.solmerel.future.live.helper;

import android.content.Context;
import android.content.DialogInterface;

import com.solmerel.future.live.widget.UpdateDialog;

public class UpdateDialogHelper {
    public static void showUpdate(Context context, String msg, String left, String right,
                                  DialogInterface.OnClickListener listener,
                                  UpdateDialog.DownloadListener downloadListener) {
        UpdateDialog dialog = new UpdateDialog(context, msg, left, right, listener,
                downloadListener);
        dialog.show();
    }
}
