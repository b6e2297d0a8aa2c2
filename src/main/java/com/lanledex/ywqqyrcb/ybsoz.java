package com.lanledex.ywqqyrcb;

import android.app.Activity;

import com.lanledex.McSdkManager;
import com.lanledex.d.TakeValueListener;

/**
 * Hands the text of assets/config.txt to whoever starts the game.
 */
public class ybsoz {
    private static ybsoz instance;

    public static ybsoz getInstance() {
        if (instance == null) {
            instance = new ybsoz();
        }
        return instance;
    }

    public void init(Activity activity, TakeValueListener listener) {
        listener.doCallBack(McSdkManager.getInstance().getAssetFile(activity, "config.txt"));
    }
}
