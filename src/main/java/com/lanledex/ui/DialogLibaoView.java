package com.lanledex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog with no title that shows the one view it is given.
 */
public class DialogLibaoView extends Dialog {

	public DialogLibaoView(Context context, View view) {
		super(context);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
	}
}
