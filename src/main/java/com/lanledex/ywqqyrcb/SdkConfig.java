package com.lanledex.ywqqyrcb;

/**
 * The SDK's settings: the ad type value, a test amount for payments and whether more games exist.
 */
public class SdkConfig {
    private static SdkConfig instance;

    /** A positive value replaces each payment's amount, in hundredths. */
    public int testValue;

    public boolean hasmore;

    /**
     * Stored by setGGValue and read back by getGType.
     */
    private int gType;

    public static SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public int getGType() {
        return gType;
    }

    public void setGGValue(int value) {
        gType = value;
    }
}
