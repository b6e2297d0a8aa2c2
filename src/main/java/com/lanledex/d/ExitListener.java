/*
 * Answer to an exit prompt: onExit when confirmed, onCancel otherwise.
 */
package com.lanledex.d;

public interface ExitListener {
    void onExit();

    void onCancel();
}
