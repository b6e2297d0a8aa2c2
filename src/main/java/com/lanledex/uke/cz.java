package com.lanledex.uke;

import android.app.Activity;
import android.os.Bundle;

import com.lanledex.McSdkManager;
import com.lanledex.util.SPUtil;

/**
 * The activity after the launcher: starts the game's activity that the launcher stored under
 * "mainGame_Activity", then finishes.
 */
public class cz extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if the launcher never stored the key, and that null goes to
        // sendMessageIntentAct.
        String mainGame = SPUtil.getValue(this, "mainGame_Activity", null);
        McSdkManager.getInstance().sendMessageIntentAct(this, mainGame);
        // Finishing keeps this pass-through activity off the back stack.
        finish();
    }
}
