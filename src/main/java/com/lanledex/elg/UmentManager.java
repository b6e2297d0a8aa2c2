package com.lanledex.elg;

import android.app.Activity;

import com.lanledex.d.UmentSDKInterface;
import com.standin.stats.Statistics;

/**
 * Statistics: starts the statistics SDK with the game's activity and reports its resumes and
 * pauses.
 */
public class UmentManager implements UmentSDKInterface {

    /**
     * Null until init, so onResume or onPause before init pass null to Statistics.
     */
    Activity activity;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        Statistics.start(activity);
    }

    @Override
    public void onResume() {
        Statistics.onResume(activity);
    }

    @Override
    public void onPause() {
        Statistics.onPause(activity);
    }
}
