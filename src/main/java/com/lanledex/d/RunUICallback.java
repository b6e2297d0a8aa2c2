/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.lanledex.d;

public interface RunUICallback {
    void uiCallBack();
}
