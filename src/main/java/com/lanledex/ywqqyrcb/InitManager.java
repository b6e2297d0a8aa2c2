/*
 * Lazy singleton. Its init reads config.txt through McSdkManager.getAssetFile and passes the text
 * straight to the listener, synchronously on the caller's thread.
 */
package com.lanledex.ywqqyrcb;

import android.app.Activity;

import com.lanledex.McSdkManager;
import com.lanledex.d.TakeValueListener;

/**
 * Hands the text of assets/config.txt to whoever starts the game.
 */
public class InitManager {
    private static InitManager instance;

    public static InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    public void init(Activity activity, TakeValueListener listener) {
        listener.doCallBack(McSdkManager.getInstance().getAssetFile(activity, "config.txt"));
    }
}
