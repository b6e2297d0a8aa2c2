/*
 * Position setters, a view hook and click-listener registration, implemented by MyImageButton.
 */
package com.lanledex.ui;

import android.view.View;

public interface ObjectInterface {
	public void setPositionX(int x);

	public void setPositionY(int y);

	public void setPosition(int x, int y);

	public void addTo(View v);

	public void setOnClickListen(ClickListn cl);
}
