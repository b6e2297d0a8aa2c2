/*
 * Statistics contract: init with an Activity, then report resumes and pauses.
 */
package com.lanledex.d;

import android.app.Activity;

/**
 * The statistics SDK.
 */
public interface UmentSDKInterface {
    void init(Activity activity);

    void onResume();

    void onPause();
}
