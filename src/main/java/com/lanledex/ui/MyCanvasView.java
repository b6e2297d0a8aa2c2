package com.lanledex.ui;

import android.content.Context;
import android.view.View;

/**
 * The game's canvas. Its size, set when it is laid out, gives the factors that scale the art,
 * which is drawn for a design size of DESIGN_WIDTH x DESIGN_HEIGHT; until then the factors are 1.
 */
public class MyCanvasView extends View {
	private static final float DESIGN_WIDTH = 1280;
	private static final float DESIGN_HEIGHT = 720;

	/**
	 * These are static, so the last canvas laid out sets them for every reader.
	 */
	public static float screenWidth = DESIGN_WIDTH, screenHeight = DESIGN_HEIGHT;
	/** scale is the uniform factor, the smaller of scalew and scaleh, so art keeps its shape. */
	public static float scale = 1, scalew = 1, scaleh = 1;

	public MyCanvasView(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		screenWidth = w;
		screenHeight = h;
		// For example, 1920x1080 gives 1.5 and 1.5, while 1600x720 gives 1.25 and 1, so scale is
		// 1.
		scalew = w / DESIGN_WIDTH;
		scaleh = h / DESIGN_HEIGHT;
		scale = Math.min(scalew, scaleh);
	}
}
