package com.lanledex;

import com.lanledex.qogwjh.hygymxee;

public class McSdkApplication extends hygymxee {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, after the base class's own onCreate.
        McSdkManager.getInstance().appInit(this);
    }
}
