package com.lanledex.d;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * The other ad track: set-up, the Activity lifecycle and the rewarded video's preload.
 */
public interface ChotInterface {
    /**
     * Set-up and lifecycle hooks mirror ChannelInterface; ChotManager needs none of them.
     */
    void appInit(Application appContext);

    void activityInit(Activity appContext);

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onRestart();

    void onNewIntentInvoked(Intent intent);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void preloadSping();

    /**
     * The test sees this turn true after preloadSping.
     */
    boolean isSpingReady();
}
