/*
 * Click callback that receives two int coordinates, x and y.
 */
package com.lanledex.ui;

public interface ClickPositionListener {
	void onClick(int x, int y);
}
