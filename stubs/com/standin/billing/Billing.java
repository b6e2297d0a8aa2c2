/*
 * STAND-IN for the outside billing (pay channel) SDK, which can't be had here. It answers every
 * payment unpaid, unless a test's own call to markPaid has marked that order paid; nothing else
 * calls markPaid. It holds the orders that it paid until query reports them. Each payment and
 * the more-games page show a plain notice.
 */
package com.standin.billing;

import android.content.Context;
import android.widget.Toast;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Billing {

    public interface Result {
        void onResult(int productId, String billNo, boolean paid);
    }

    private static final Set<String> markedPaid = new HashSet<String>();
    private static final Map<String, Integer> paidOrders = new LinkedHashMap<String, Integer>();

    private Billing() {
    }

    /** For tests only: the next payment of this order is answered paid. */
    public static void markPaid(String billNo) {
        markedPaid.add(billNo);
    }

    public static void pay(Context context, int productId, float money, String billNo, Result result) {
        boolean paid = markedPaid.remove(billNo);
        if (paid) {
            paidOrders.put(billNo, productId);
        }
        Toast.makeText(context, "Payment of " + money + " for order " + billNo + ": "
                + (paid ? "paid" : "not paid"), Toast.LENGTH_SHORT).show();
        result.onResult(productId, billNo, paid);
    }

    /** Reports each held paid order once. */
    public static void query(Result result) {
        for (Map.Entry<String, Integer> order : paidOrders.entrySet()) {
            result.onResult(order.getValue(), order.getKey(), true);
        }
        paidOrders.clear();
    }

    public static void more(Context context) {
        Toast.makeText(context, "More games: none in this build", Toast.LENGTH_SHORT).show();
    }
}
