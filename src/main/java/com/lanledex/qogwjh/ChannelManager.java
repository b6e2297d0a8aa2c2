/*
 * Lazy singleton. setMainHande and activityInit must both run before mcpay, doQuery, more or exit,
 * because each posts to mainHandle and reads activity when its runnable runs. Billing results are
 * turned into PayListener calls by answer, and the exit dialog's two buttons are routed to the
 * ExitListener. appInit and every lifecycle method are left empty.
 */
package com.lanledex.qogwjh;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.lanledex.d.ChannelInterface;
import com.lanledex.d.ExitListener;
import com.lanledex.d.PayListener;
import com.standin.billing.Billing;

/**
 * The pay channel: payment, order query and more games go to the billing SDK; exit asks with a
 * CommonDialog. Each runs on the main handler's thread, so any thread may call.
 */
public class ChannelManager implements ChannelInterface {

    /**
     * Created lazily by getInstance; public and non-final, so other code can replace it or clear
     * it.
     */
    public static ChannelManager instance;

    Handler mainHandle;

    Activity activity;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static ChannelManager getInstance() {
        if (instance == null)
            instance = new ChannelManager();

        return instance;
    }

    /**
     * Must be called before any posting method, or mainHandle is still null and the post throws
     * NullPointerException.
     */
    public void setMainHande(Handler mh) {
        mainHandle = mh;
    }

    @Override
    public void appInit(Application appContext) {
    }

    @Override
    public void activityInit(Activity appContext) {
        // Kept for Billing.pay, Billing.more and the exit dialog, which read it when their posted
        // runnable runs, not when it was posted.
        activity = appContext;
    }

    @Override
    public void mcpay(final int productId, final float payMoney, final String thirdBillNo, final PayListener payListener) {
        // The method returns as soon as the runnable is queued, before the payment starts; the
        // result arrives later through the PayListener.
        mainHandle.post(new Runnable() {
            @Override
            public void run() {
                Billing.pay(activity, productId, payMoney, thirdBillNo, answer(payListener));
            }
        });
    }

    @Override
    public void doQuery(final PayListener payListener) {
        mainHandle.post(new Runnable() {
            @Override
            public void run() {
                // The query is not tied to one order, so answer forwards whatever product and bill
                // number each result carries.
                Billing.query(answer(payListener));
            }
        });
    }

    /**
     * Adapts a Billing result to the PayListener: paid true calls onPaySuccess and false calls
     * onPayFailed, each with the product and bill number that Billing reports.
     */
    private static Billing.Result answer(final PayListener payListener) {
        return new Billing.Result() {
            @Override
            public void onResult(int productId, String billNo, boolean paid) {
                if (paid) {
                    payListener.onPaySuccess(productId, billNo);
                } else {
                    payListener.onPayFailed(productId, billNo);
                }
            }
        };
    }

    @Override
    public void more() {
        mainHandle.post(new Runnable() {
            @Override
            public void run() {
                Billing.more(activity);
            }
        });
    }

    @Override
    public void exit(final ExitListener exitListener) {
        mainHandle.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is built inside the runnable, so it is created on the handler's
                // thread with the activity that is current at that moment.
                final CommonDialog dialog = new CommonDialog(activity);
                // The title and message ask the user to confirm leaving the game; setSingle(false)
                // keeps both buttons visible.
                dialog.setTitle("退出游戏").setMessage("确定要退出游戏吗？").setSingle(false)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // In both branches the dialog is dismissed before the listener
                                // runs, so the listener always sees it already closed.
                                dialog.dismiss();
                                exitListener.onExit();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                                exitListener.onCancel();
                            }
                        }).show();
            }
        });
    }

    /**
     * These lifecycle methods are left empty for this channel.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onNewIntentInvoked(Intent intent) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
