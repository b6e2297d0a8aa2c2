/*
 * Robolectric tests of the ad flow. One test clicks testAct's first content child and expects the
 * clicks to cycle through banner, interstitial and rewarded video. The other calls McSdkManager's
 * ad methods directly and records events with a dap. Ads are posted to the main looper, so each
 * test idles it before checking. A video plays out when the looper advances five seconds.
 */
package com.lanledex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import com.lanledex.d.dap;
import com.lanledex.uke.ChggManager;
import com.testAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ads from testAct's clicks and through McSdkManager. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void dropSdk() {
        // Without this, the next test would reuse managers still tied to this test's activity and
        // ad state.
        McSdkManager.instance = null;
        ChggManager.instance = null;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void playVideo() {
        // Five seconds of looper time is what the tests allow for a video to reach its end and
        // close.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void testActClicksShowBannerInterstitialThenRewardedVideoWithItsToast() {
        testAct act = Robolectric.buildActivity(testAct.class).setup().get();
        ViewGroup content = act.findViewById(android.R.id.content);
        for (int round = 1; round <= 2; round++) {
            content.getChildAt(0).performClick();
            idle();
            // Each banner adds one child and the earlier ones stay: 2 children after round 1 and 3
            // after round 2.
            assertEquals("banner " + round, 1 + round, content.getChildCount());

            content.getChildAt(0).performClick();
            idle();
            Dialog interstitial = ShadowDialog.getLatestDialog();
            assertTrue(interstitial.isShowing());
            interstitial.dismiss();

            content.getChildAt(0).performClick();
            idle();
            Dialog video = ShadowDialog.getLatestDialog();
            assertTrue(video != interstitial && video.isShowing());
            // The toast count lags by one until the video finishes: round 1 expects 0 before and 1
            // after, round 2 expects 1 then 2.
            assertEquals(round - 1, ShadowToast.shownToastCount());
            playVideo();
            assertFalse(video.isShowing());
            assertEquals(round, ShadowToast.shownToastCount());
            assertEquals("success", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void facadeAdsReportTheirEventsAndReadyFollowsPreloadAndTrack() {
        McSdkManager sdk = McSdkManager.getInstance();
        sdk.activityInit(Robolectric.buildActivity(testAct.class).setup().get());
        final List<String> events = new ArrayList<>();
        dap listener = new dap() {
            @Override public void onClose(boolean completed) { events.add("close " + completed); }
            @Override public void onGgShow() { events.add("show"); }
            @Override public void onFailed(String msg) { events.add("failed"); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onCompleteAward() { events.add("award"); }
        };
        sdk.xv(listener);
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        sdk.sgcfadsxxo(listener);
        idle();
        // The banner reports only show because nothing closes it; the interstitial, dismissed by
        // hand, reports show and then close false.
        assertEquals(Arrays.asList("show", "close false", "show"), events);

        assertFalse(sdk.isSpingReady());
        sdk.preloadSping();
        assertTrue(sdk.isSpingReady());
        events.clear();
        sdk.qabtti(listener);
        idle();
        // Showing the video uses up the preload, so readiness drops back to false.
        assertFalse(sdk.isSpingReady());
        playVideo();
        assertEquals(Arrays.asList("show", "award", "close true"), events);

        // After setOtherGg, readiness is expected to be true again without another preload.
        sdk.setOtherGg();
        assertTrue(sdk.isSpingReady());
    }
}
