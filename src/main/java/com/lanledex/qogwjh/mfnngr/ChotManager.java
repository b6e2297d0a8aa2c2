/*
 * Holds its own AdNetwork instance, separate from the one in ChggManager, and uses it only for the
 * rewarded video's preload and readiness check. Every set-up and lifecycle method is empty; only
 * the two video methods do any work.
 */
package com.lanledex.qogwjh.mfnngr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanledex.d.ChotInterface;
import com.standin.ads.AdNetwork;

/**
 * The other ad track: its own rewarded video placement at the ad network, preloaded here and
 * asked whether it is ready.
 */
public class ChotManager implements ChotInterface {

    /**
     * Created together with the manager and never replaced, so every call on this object goes to
     * the same network object.
     */
    final AdNetwork network = new AdNetwork();

    @Override
    public void appInit(Application appContext) {
    }

    @Override
    public void activityInit(Activity appContext) {
    }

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

    @Override
    public void preloadSping() {
        network.preloadVideo();
    }

    @Override
    public boolean isSpingReady() {
        // Asks the network on each call; nothing is cached here.
        return network.isVideoReady();
    }
}
