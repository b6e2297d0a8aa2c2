/*
 * Drives the McUIManager singleton, initialised with a Robolectric activity, through its UI
 * helpers in one pass. A task posted from a worker thread must run on the main looper's thread,
 * and a toast must carry the given text. showDialogView must put the view into a showing
 * DialogLibaoView that Closedialogview dismisses, and addViewButton must attach a view to the
 * activity's content frame.
 */
package com.lanledex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanledex.ui.DialogLibaoView;
import com.testAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** McUIManager's helpers on the activity it is given. */
@RunWith(RobolectricTestRunner.class)
public class McUIManagerTest {

    @Test
    public void runsOnTheUiThreadToastsShowsAndClosesDialogsAndAddsViews() throws Exception {
        testAct game = Robolectric.buildActivity(testAct.class).setup().get();
        final McUIManager ui = McUIManager.getInstance();
        ui.init(game);

        // A one-slot array lets the lambda record the thread that ran it, since a lambda can only
        // capture effectively final locals.
        final Thread[] ranOn = new Thread[1];
        Thread worker = new Thread(() -> ui.runUiThead(() -> ranOn[0] = Thread.currentThread()));
        worker.start();
        worker.join();
        // The posted task waits in the main looper's queue, and idling drains it; without this,
        // ranOn[0] would still be null.
        shadowOf(getMainLooper()).idle();
        assertSame(getMainLooper().getThread(), ranOn[0]);

        ui.toastShow("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        TextView shown = new TextView(game);
        ui.showDialogView(shown, game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogLibaoView && dialog.isShowing());
        assertSame(dialog.getWindow().getDecorView(), shown.getRootView());
        ui.Closedialogview();
        assertFalse(dialog.isShowing());

        View button = new View(game);
        ui.addViewButton(button);
        assertSame(game.findViewById(android.R.id.content), button.getParent());
    }
}
