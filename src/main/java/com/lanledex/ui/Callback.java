/*
 * No-argument callback; PrivacyView runs it after consent is given.
 */
package com.lanledex.ui;

public interface Callback {
	void doCallBack();
}
