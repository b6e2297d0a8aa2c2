package com.lanledex.d;

/**
 * Ads: xv is the interstitial, sgcfadsxxo the banner, qabtti the rewarded video.
 */
public interface MchGGinterface {
    /**
     * ChggManager accepts a null adsListener and then drops the events.
     */
    void xv(dap adsListener);

    void sgcfadsxxo(dap adsListener);

    void qabtti(dap adsListener);

    void preloadSping();

    boolean isSpingReady();
}
