/*
 * Receives one string value; InitManager passes it config.txt's text.
 */
package com.lanledex.d;

public interface TakeValueListener {
    void doCallBack(String value);
}
