/*
 * Reports a payment's outcome through one of two argument-less calls.
 */
package com.solmerel.future.lib.android.sdk.pay;

/**
 * 支付结果回调
 */
public interface PaymentCallback {
    void onSuccess();

    void onFailure();
}
