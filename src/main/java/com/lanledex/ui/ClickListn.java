/*
 * Click callback that carries no position or view.
 */
package com.lanledex.ui;

public interface ClickListn {
	void onclick();
}
