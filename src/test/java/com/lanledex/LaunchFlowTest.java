/*
 * Robolectric tests that start the launcher tmren from the package's launch intent and follow it
 * through. The splash art depends on orientation. After three seconds the privacy consent appears
 * in a DialogLibaoView, unless it was already accepted or turned off by the config. Then
 * permissions are requested with code 1024, and finally cz starts the game activity. Art is
 * checked by the colour at the centre of the shown bitmap, channel by channel with a small
 * tolerance. ConfigLauncher replaces the config text, and qingdang's cache clearing is tested on
 * its own.
 */
package com.lanledex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanledex.qogwjh.CommonDialog;
import com.lanledex.ui.DialogLibaoView;
import com.lanledex.uke.cz;
import com.lanledex.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/** The app from its manifest, through the launcher tmren, to the game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchFlowTest {
    /**
     * The expected ARGB colours at the centre of the portrait, landscape and fullscreen art.
     */
    static final int PORTRAIT_ART = 0xFF1565C0, LANDSCAPE_ART = 0xFF2E7D32, FULLSCREEN_ART = 0xFFEF6C00;

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * First checks that the manifest's launch intent points at tmren, then builds the activity
     * through Robolectric's full setup lifecycle.
     */
    private tmren launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(tmren.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tmren.class, intent).setup().get();
    }

    private static void pastSplash() {
        // Three seconds of looper time is what the tests allow for the splash to end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The colour in the middle of the art that the activity shows. */
    private static int shownArt(Activity activity) {
        View shown = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap art = ((BitmapDrawable) shown.getBackground()).getBitmap();
        // The art must already be scaled to the display width, or the check fails before any
        // colour is compared.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), art.getWidth());
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    /**
     * Compares the four 8-bit channels separately, and each must differ by less than 8. For
     * example, 0x10203040 against 0x12203040 differs by 2 in the top channel and passes, while a
     * difference of 8 in any channel fails.
     */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) < 8);
        }
    }

    @Test
    public void splashThenConsentWhoseLinkShowsTheAgreementAndAgreeMovesOn() {
        tmren launcher = launch();
        assertNear(PORTRAIT_ART, shownArt(launcher));
        // No dialog yet: the consent waits for the splash to end.
        assertNull(ShadowDialog.getLatestDialog());

        pastSplash();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof DialogLibaoView && consent.isShowing());

        // The link has id text1. Clicking it is expected to open the full agreement as a
        // CommonDialog with only its confirm button visible.
        consent.findViewById(android.R.id.text1).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof CommonDialog);
        String text = ((TextView) agreement.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text.startsWith("欢迎使用示例网络科技有限公司"));
        assertEquals(View.GONE, agreement.findViewById(android.R.id.button2).getVisibility());
        agreement.findViewById(android.R.id.button1).performClick();
        assertFalse(agreement.isShowing());

        // Agreeing stores ysxy as true and goes straight on to the permission request with code
        // 1024.
        consent.findViewById(android.R.id.button1).performClick();
        assertFalse(consent.isShowing());
        assertTrue(SPUtil.getValue(app, "ysxy", false));
        assertEquals(1024, shadowOf(launcher).getLastRequestedPermission().requestCode);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeScreenShowsLandscapeArt() {
        // The land qualifier changes the configuration, so the launcher is expected to pick its
        // landscape art.
        assertNear(LANDSCAPE_ART, shownArt(launch()));
    }

    @Test
    public void disagreeLeavesTheApp() {
        tmren launcher = launch();
        pastSplash();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertTrue(launcher.isFinishing());
        // Disagreeing finishes the launcher without asking for any permission.
        assertNull(shadowOf(launcher).getLastRequestedPermission());
    }

    /** A launcher that reads the given text as its config.txt. */
    public static class ConfigLauncher extends tmren {
        /**
         * Static, so each test sets it before building the activity.
         */
        static String config;

        @Override
        public String getAssetFile(Context cont, String flieName) {
            return config;
        }
    }

    @Test
    public void yinsizhengceZeroSkipsTheConsent() {
        // A YINSIZHENGCE tag holding 0 is expected to turn the consent off, so the launcher goes
        // from the splash straight to permissions.
        ConfigLauncher.config = "YINSIZHENGCE<string>0</string>";
        ConfigLauncher launcher = Robolectric.buildActivity(ConfigLauncher.class).setup().get();
        pastSplash();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1024, shadowOf(launcher).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutAppMetaDataOrTheTagTheConsentShowsAtOnce() {
        // Clears the application meta-data. With that and an empty config, the consent is expected
        // right at setup, without waiting out the splash.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        ConfigLauncher.config = "";
        Robolectric.buildActivity(ConfigLauncher.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogLibaoView);
    }

    @Test
    public void acceptedConsentIsNotShownAgainAndPermissionsAreAskedOverFullscreenArt() {
        // Consent already given means no dialog, and the launcher shows the fullscreen art while
        // it asks for permissions.
        SPUtil.putValue(app, "ysxy", true);
        tmren launcher = launch();
        pastSplash();
        assertNull(ShadowDialog.getLatestDialog());
        assertNear(FULLSCREEN_ART, shownArt(launcher));
        PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        // Compared as sets, so the order of the requested permissions does not matter.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)),
                new HashSet<>(Arrays.asList(request.requestedPermissions)));

        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        // checkPermisssion is static and works on any Activity, requesting with the same code
        // 1024.
        tmren.checkPermisssion(other);
        assertEquals(1024, shadowOf(other).getLastRequestedPermission().requestCode);

        int denied = PackageManager.PERMISSION_DENIED;
        // Even with both permissions denied, the launcher moves on to cz.
        launcher.onRequestPermissionsResult(1024, request.requestedPermissions, new int[] {denied, denied});
        assertEquals(cz.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNothingMissingNextClearsTheCacheAndCzStartsTheGame() throws Exception {
        SPUtil.putValue(app, "ysxy", true);
        // With consent given and both permissions granted, nothing is asked and the launcher moves
        // on by itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File cached = new File(app.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());

        tmren launcher = launch();
        pastSplash();
        assertNull(shadowOf(launcher).getLastRequestedPermission());
        assertFalse(cached.exists());
        // recordTime is expected to hold a positive time once the cache has been cleared.
        assertTrue(SPUtil.getLongValue(app, "recordTime", 0) > 0);
        assertTrue(launcher.isFinishing());

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(cz.class.getName(), next.getComponent().getClassName());
        cz afterLauncher = Robolectric.buildActivity(cz.class, next).create().get();
        shadowOf(getMainLooper()).idle();
        // cz reads the stored mainGame_Activity value, expected here to be com.testAct, and starts
        // that activity.
        assertEquals("com.testAct", shadowOf(afterLauncher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(afterLauncher.isFinishing());
    }

    @Test
    public void cacheIsClearedOnlyWithSd1AndAtMostOnceADay() throws Exception {
        tmren launcher = Robolectric.buildActivity(tmren.class).create().get();
        File cached = new File(app.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        // Only the exact string SD1 is expected to clear the cache; SD0 and strings that merely
        // contain SD leave it alone.
        launcher.qingdang("SD0");
        launcher.qingdang("xSD");
        launcher.qingdang("SDx");
        assertTrue(cached.exists());
        launcher.qingdang("SD1");
        assertFalse(cached.exists());

        assertTrue(cached.createNewFile());
        // A second SD1 on the same day leaves the new file in place.
        launcher.qingdang("SD1");
        assertTrue(cached.exists());
        // Backdating recordTime by exactly 24 hours, 86,400,000 ms, makes the next SD1 clear
        // again, so a full day counts as enough.
        SPUtil.putLongValue(app, "recordTime", System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        launcher.qingdang("SD1");
        assertFalse(cached.exists());
    }
}
