/*
 * Exercises McSdkManager's pay, order query, more-games and exit paths against Billing and
 * activities built by Robolectric. Listener callbacks append what they receive to the shared heard
 * list, so one equality check covers both content and order. The @After method resets the
 * SdkConfig fields the tests change and nulls the McSdkManager and ChggManager singletons. The
 * main looper is idled after SDK calls before toasts, dialogs or callbacks are checked.
 */
package com.lanledex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lanledex.d.ExitListener;
import com.lanledex.d.PayListener;
import com.lanledex.qogwjh.CommonDialog;
import com.lanledex.uke.ChggManager;
import com.lanledex.ywqqyrcb.SdkConfig;
import com.standin.billing.Billing;
import com.testAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pay, order query, more games and exit through McSdkManager. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * JUnit builds a new test instance for each test method, so this field is read again for each
     * test, after the previous test's dropSdk has run.
     */
    final McSdkManager sdk = McSdkManager.getInstance();
    final List<String> heard = new ArrayList<>();

    @After
    public void dropSdk() {
        SdkConfig.getInstance().testValue = 0;
        SdkConfig.getInstance().hasmore = false;
        McSdkManager.instance = null;
        ChggManager.instance = null;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void payGoesToTheChannelAndQueryReportsPaidOrdersOnce() {
        sdk.activityInit(Robolectric.buildActivity(testAct.class).setup().get());
        PayListener listener = new PayListener() {
            @Override public void onPaySuccess(int productId, String thirdBillNo) { heard.add("paid " + productId + " " + thirdBillNo); }
            @Override public void onPayFailed(int productId, String thirdBillNo) { heard.add("not paid " + productId + " " + thirdBillNo); }
        };
        // With testValue at 150, the amount shown for the 6f payment is 1.5, as the toast check
        // below proves. order-1 was never passed to markPaid, so Billing answers not paid.
        SdkConfig.getInstance().testValue = 150;
        sdk.mcpay(1, 6f, "order-1", listener);
        idle();
        assertEquals("Payment of 1.5 for order order-1: not paid", ShadowToast.getTextOfLatestToast());

        SdkConfig.getInstance().testValue = 0;
        // Billing answers the next payment of this order paid and holds it until a query reports
        // it.
        Billing.markPaid("order-2");
        sdk.mcpay(2, 6f, "order-2", listener);
        idle();
        assertEquals("Payment of 6.0 for order order-2: paid", ShadowToast.getTextOfLatestToast());
        // The first query reports the held order-2 and gives the third heard entry; the second
        // entry came from the pay callback. Billing clears what it held, so the second query adds
        // nothing.
        sdk.doQuery(listener);
        sdk.doQuery(listener);
        idle();
        assertEquals(Arrays.asList("not paid 1 order-1", "paid 2 order-2", "paid 2 order-2"), heard);

        sdk.more();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("More games"));
        // hasMore follows SdkConfig.hasmore, which dropSdk resets to false after each test.
        assertFalse(sdk.hasMore());
        SdkConfig.getInstance().hasmore = true;
        assertTrue(sdk.hasMore());
    }

    @Test
    public void exitAsksThenCancelKeepsEverythingAndOkFinishesBeforeTheGamesOnExit() {
        final Activity first = Robolectric.buildActivity(testAct.class).setup().get();
        final Activity game = Robolectric.buildActivity(testAct.class).setup().get();
        sdk.activityInit(first);
        sdk.activityInit(game);
        ExitListener listener = new ExitListener() {
            @Override public void onExit() { heard.add("exit " + first.isFinishing() + " " + game.isFinishing()); }
            @Override public void onCancel() { heard.add("cancel"); }
        };
        // The first exit is answered with button2, which must close the dialog, call onCancel and
        // leave game running.
        sdk.exit(listener);
        idle();
        Dialog asking = ShadowDialog.getLatestDialog();
        assertTrue(asking instanceof CommonDialog);
        assertEquals("确定要退出游戏吗？", ((TextView) asking.findViewById(android.R.id.message)).getText().toString());
        asking.findViewById(android.R.id.button2).performClick();
        assertFalse(asking.isShowing());
        assertFalse(game.isFinishing());

        sdk.exit(listener);
        idle();
        // button1 on the second dialog must finish both activities passed to activityInit before
        // onExit runs, because the listener records both isFinishing values as true.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(Arrays.asList("cancel", "exit true true"), heard);
    }
}
