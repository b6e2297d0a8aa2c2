package com.lanledex.d;

/**
 * The answer of the pay channel for one order.
 */
public interface PayListener {
    /**
     * thirdBillNo names the order that the answer is about.
     */
    void onPaySuccess(int productId, String thirdBillNo);

    void onPayFailed(int productId, String thirdBillNo);
}
