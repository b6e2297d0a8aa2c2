/*
 * Starts the app the way a device would. It resolves the launcher activity through the package
 * manager's launch intent and builds it with that intent. It then advances the main looper by
 * three seconds so that delayed posts run. Finally it prints the class of the latest dialog and,
 * depth first, the text of each TextView in that dialog's window.
 */
package com.lanledex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start (README): Robolectric, the host here, creates the Application that the manifest
 * names and launches the manifest's launcher activity; this runs the main looper past the splash
 * and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named in the launch intent must extend Activity; asSubclass throws
        // ClassCastException otherwise.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application " + app.getClass().getName() + ", launched " + activity.getClass().getName());
        // idleFor moves the looper clock forward three seconds and runs every post due by then,
        // whereas idle would run only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog shown = ShadowDialog.getLatestDialog();
        System.out.println("Showing " + shown.getClass().getName() + ":");
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only TextViews are printed; other leaf views add nothing, and groups are walked child by
        // child in index order.
        if (view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
