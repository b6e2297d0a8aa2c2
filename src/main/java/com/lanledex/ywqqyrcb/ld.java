package com.lanledex.ywqqyrcb;

/**
 * The SDK's settings: the ad type value, a test amount for payments and whether more games exist.
 */
public class ld {
    private static ld instance;

    /** A positive value replaces each payment's amount, in hundredths. */
    public int testValue;

    public boolean hasmore;

    private int gType;

    public static ld getInstance() {
        if (instance == null) {
            instance = new ld();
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
