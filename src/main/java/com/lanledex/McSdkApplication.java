/*
 * Application subclass that runs the BaseApplication setup first and then passes itself to
 * McSdkManager.appInit.
 */
package com.lanledex;

import com.lanledex.qogwjh.BaseApplication;

public class McSdkApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        McSdkManager.getInstance().appInit(this);
    }
}
