package com.lanledex.d;

/**
 * Events of one ad shown through the SDK.
 */
public interface dap {
    /**
     * completed is false for a dismissed interstitial and true after a rewarded video's
     * onCompleteAward.
     */
    void onClose(boolean completed);

    void onGgShow();

    void onFailed(String msg);

    void onClick();

    void onCompleteAward();
}
