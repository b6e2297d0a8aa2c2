/*
 * Lazy singleton. setMainHande and activityInit must run before any show method, since each one
 * posts to mainHandle and reads activity when its runnable runs. The MchGGinterface names forward
 * one to one: xv to cpingObg, sgcfadsxxo to hengfObj and qabtti to spingObj. Only three network
 * events are passed on, as onGgShow, onCompleteAward and onClose; onFailed and onClick are never
 * called from this class.
 */
package com.lanledex.uke;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.lanledex.d.MchGGinterface;
import com.lanledex.d.dap;
import com.standin.ads.AdNetwork;

/**
 * Ads through the ad network: hengfObj is the banner, cpingObg the interstitial and spingObj the
 * rewarded video. Each is shown on the main handler's thread, so any thread may ask, and the
 * network's events reach the caller's dap, which may be null.
 */
public class ChggManager implements MchGGinterface {

    /**
     * Public and non-final; AdsTest sets it to null after each test, so the next getInstance
     * builds a fresh manager.
     */
    public static ChggManager instance;

    Handler mainHandle;

    Activity activity;

    /**
     * One network object serves all three formats, so preloadSping and isSpingReady use the same
     * object that shows the video.
     */
    final AdNetwork network = new AdNetwork();

    public static ChggManager getInstance() {
        if (instance == null)
            instance = new ChggManager();

        return instance;
    }

    public void setMainHande(Handler mh) {
        mainHandle = mh;
    }

    public void appInit(Application appContext) {
    }

    public void activityInit(Activity appContext) {
        activity = appContext;
    }

    public void hengfObj(final dap adsListener) {
        mainHandle.post(new Runnable() {
            @Override
            public void run() {
                network.showBanner(activity, events(adsListener));
            }
        });
    }

    public void cpingObg(final dap adsListener) {
        mainHandle.post(new Runnable() {
            @Override
            public void run() {
                network.showInterstitial(activity, events(adsListener));
            }
        });
    }

    public void spingObj(final dap adsListener) {
        mainHandle.post(new Runnable() {
            @Override
            public void run() {
                network.showVideo(activity, events(adsListener));
            }
        });
    }

    /**
     * Checks for a null listener on each event, so a caller may pass null and show an ad without
     * hearing back. AdsTest expects only show for a banner, show then close false for a dismissed
     * interstitial, and show, award, close true for a video played to the end.
     */
    private static AdNetwork.Listener events(final dap adsListener) {
        return new AdNetwork.Listener() {
            @Override
            public void onShown() {
                if (adsListener != null) adsListener.onGgShow();
            }

            @Override
            public void onCompleted() {
                if (adsListener != null) adsListener.onCompleteAward();
            }

            @Override
            public void onClosed(boolean completed) {
                if (adsListener != null) adsListener.onClose(completed);
            }
        };
    }

    @Override
    public void xv(dap adsListener) {
        cpingObg(adsListener);
    }

    @Override
    public void sgcfadsxxo(dap adsListener) {
        hengfObj(adsListener);
    }

    @Override
    public void qabtti(dap adsListener) {
        spingObj(adsListener);
    }

    @Override
    public void preloadSping() {
        // Runs on the caller's thread, unlike the show methods, so AdsTest can find isSpingReady
        // true right after this returns.
        network.preloadVideo();
    }

    @Override
    public boolean isSpingReady() {
        // AdsTest expects this to turn false once the video has been shown, so another preload is
        // needed before the next one.
        return network.isVideoReady();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onNewIntentInvoked(Intent intent) {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
