/*
 * Checks McSdkManager's set-up, lifecycle and helper methods, with recording ChannelManager,
 * ChggManager and ChotManager subclasses swapped into its paysdk, ggsdk and otsdk fields. The
 * checks cover the manifest's McSdkApplication calling appInit on each of them, activityInit
 * setting full-screen and cutout flags, lifecycle calls fanned out in pay, ads, other order, and
 * the Statistics events. They also cover starting a named activity from a worker thread, config
 * text parsing, resource lookup, and the language type per locale. The @After method nulls the
 * McSdkManager and ChggManager singletons between tests.
 */
package com.lanledex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.WindowManager;

import com.lanledex.qogwjh.ChannelManager;
import com.lanledex.qogwjh.mfnngr.ChotManager;
import com.lanledex.uke.ChggManager;
import com.lanledex.util.ActivityCollector;
import com.standin.stats.Statistics;
import com.testAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** McSdkManager's set-up, lifecycle fan-out, activity start and helpers. */
@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest {
    final McSdkManager sdk = McSdkManager.getInstance();
    final List<String> calls = new ArrayList<>();

    @After
    public void dropSdk() {
        McSdkManager.instance = null;
        ChggManager.instance = null;
    }

    /** Puts recorders in place of pay, ads and other ads. */
    private void recordCalls() {
        // Each recorder adds one entry per call, so the calls list shows both which hooks ran and
        // in what order.
        sdk.paysdk = new ChannelManager() {
            @Override public void appInit(Application a) { calls.add("pay app"); }
            @Override public void activityInit(Activity a) { calls.add("pay activity"); }
            @Override public void onResume() { calls.add("pay resume"); }
            @Override public void onPause() { calls.add("pay pause"); }
            @Override public void onStop() { calls.add("pay stop"); }
        };
        sdk.ggsdk = new ChggManager() {
            @Override public void appInit(Application a) { calls.add("ads app"); }
            @Override public void activityInit(Activity a) { calls.add("ads activity"); }
            @Override public void onResume() { calls.add("ads resume"); }
            @Override public void onPause() { calls.add("ads pause"); }
            @Override public void onStop() { calls.add("ads stop"); }
        };
        sdk.otsdk = new ChotManager() {
            @Override public void appInit(Application a) { calls.add("other app"); }
            @Override public void activityInit(Activity a) { calls.add("other activity"); }
            @Override public void onResume() { calls.add("other resume"); }
            @Override public void onPause() { calls.add("other pause"); }
            @Override public void onStop() { calls.add("other stop"); }
        };
    }

    @Test
    public void applicationFromTheManifestInitsPayAdsAndOtherAds() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof McSdkApplication);
        recordCalls();
        // Robolectric already ran onCreate when it created the application, before the recorders
        // were in place; calling it again is what sends appInit to them.
        app.onCreate();
        assertEquals(Arrays.asList("pay app", "ads app", "other app"), calls);
    }

    @Test
    public void activityInitSetsUpTheActivityAndTheLifecycleFansOut() {
        testAct game = Robolectric.buildActivity(testAct.class).setup().get();
        recordCalls();
        sdk.activityInit(game);
        // Masking with fullScreen checks that both bits are set and ignores any other flags on the
        // decor view.
        int fullScreen = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(fullScreen, game.getWindow().getDecorView().getSystemUiVisibility() & fullScreen);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // activityInit must also make this activity McUIManager's actContext.
        assertSame(game, McUIManager.actContext);

        // Statistics keeps events from earlier tests in its static list, so this count marks where
        // this test's resume and pause entries begin. The entry just before it must be the start
        // for testAct.
        int recorded = Statistics.events().size();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        assertEquals(Arrays.asList("pay activity", "ads activity", "other activity", "pay resume", "ads resume",
                "other resume", "pay pause", "ads pause", "other pause", "pay stop", "ads stop", "other stop"), calls);
        assertEquals("start com.testAct", Statistics.events().get(recorded - 1));
        assertEquals(Arrays.asList("resume com.testAct", "pause com.testAct"),
                Statistics.events().subList(recorded, Statistics.events().size()));

        // ActivityCollector's exit must finish the activity passed to activityInit.
        ActivityCollector.getInstance().exit();
        assertTrue(game.isFinishing());
    }

    @Test
    public void sendMessageIntentActStartsTheNamedActivityFromAnyThread() throws Exception {
        final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The call is made off the main thread, and the started activity is checked only after the
        // main looper is idled.
        Thread worker = new Thread(() -> sdk.sendMessageIntentAct(from, "com.testAct"));
        worker.start();
        worker.join();
        shadowOf(getMainLooper()).idle();
        assertEquals("com.testAct", shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpersReadConfigResourcesAndValues() {
        sdk.activityInit(Robolectric.buildActivity(testAct.class).setup().get());
        // config.txt is read from assets through the activity that activityInit stored in
        // actContext.
        String config = sdk.getAssetFile(McSdkManager.actContext, "config.txt");
        assertTrue(config.contains("</string>YINSIZHENGCE<string>1</string>SD1"));
        // getStr returns the text between the given begin and end tags after the key, and null for
        // tags that are not around that key in the config.
        assertEquals("示例网络科技有限公司", sdk.getStr(config, "COMPANYNAME", "<string>", "</string>"));
        assertNull(sdk.getStr(config, "COMPANYNAME", "<int>", "</int>"));
        // tmren is built without setup, yet its own getAssetFile and getStr must read the same
        // value 1 that follows YINSIZHENGCE in the config.
        tmren launcher = Robolectric.buildActivity(tmren.class).get();
        assertEquals("1", launcher.getStr(launcher.getAssetFile(McSdkManager.actContext, "config.txt"),
                "YINSIZHENGCE", "<string>", "</string>"));

        // getResId resolves a name within the given type to the generated R id, and returns 0 when
        // no such resource exists.
        assertEquals(R.string.language_wppsdk_strings, sdk.getResId("language_wppsdk_strings", "string"));
        assertEquals(0, sdk.getResId("no_such_string", "string"));
        sdk.setGGValue(3);
        assertEquals(3, sdk.getGGValue());
    }

    @Test
    public void languageTypeIsZeroByDefaultOneForZhCnAndFallsBackToZero() {
        // An empty qualifier is the default locale. fr has no case of its own and must fall back
        // to 0, and zh-rCN gives 1.
        String[] locales = {"", "fr", "zh-rCN"};
        int[] types = {0, 0, 1};
        for (int i = 0; i < locales.length; i++) {
            RuntimeEnvironment.setQualifiers(locales[i]);
            // A fresh activity after each setQualifiers lets activityInit see the new locale.
            sdk.activityInit(Robolectric.buildActivity(testAct.class).setup().get());
            assertEquals(locales[i], types[i], sdk.getLanguageType());
        }
    }
}
