package com.lanledex.qogwjh;

import android.app.Application;

/**
 * The SDK's base Application, which the game's Application extends.
 */
public class BaseApplication extends Application {
}
