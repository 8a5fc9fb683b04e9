// Stand-in for the payment service behind PaymentHelper (billing); not the real service.
// Starting a payment answers unpaid; only a test's own call to setAnswerPaidForTest makes it answer paid.
package com.solmerel.future.lib.android.sdk.pay;

import android.app.Activity;
import android.util.Log;

public class PaymentHelper {
    private static boolean answerPaid;
    private final Activity activity;
    private final PaymentCallback callback;
    private final String title;
    private final double price;

    /**
     * The last three arguments go to the real payment service only; the stand-in keeps none of them.
     */
    public PaymentHelper(Activity activity, PaymentCallback callback, String title, double price,
                         String firstServiceArgument, String secondServiceArgument, String thirdServiceArgument) {
        this.activity = activity;
        this.callback = callback;
        this.title = title;
        this.price = price;
    }

    /** For tests only: makes later payments answer paid (true) or unpaid (false, the default). */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Pays the given order; the answer comes to the callback on the UI thread.
     */
    public void startPay(String orderInfo) {
        Log.i("PaymentHelper", "pay " + title + " (" + price + "), order " + orderInfo + ": "
                + (answerPaid ? "paid" : "unpaid"));
        activity.runOnUiThread(this::answer);
    }

    private void answer() {
        if (answerPaid) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
