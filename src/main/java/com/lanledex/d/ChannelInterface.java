/*
 * Contract for the pay channel that an SDK manager drives: payment and order query answer through
 * a PayListener, exit answers through an ExitListener, and the on* methods mirror the Activity
 * lifecycle callbacks by name.
 */
package com.lanledex.d;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * The pay channel: payment, order query, more games, exit and the Activity lifecycle.
 */
public interface ChannelInterface {
    void appInit(Application appContext);

    void activityInit(Activity appContext);

    void mcpay(int productId, float payMoney, String thirdBillNo, PayListener payListener);

    void more();

    void exit(ExitListener exitListener);

    void doQuery(PayListener payListener);

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onRestart();

    void onNewIntentInvoked(Intent intent);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
