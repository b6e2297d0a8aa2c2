/*
 * Lays out a MyCanvasView at 640 by 720 to set its static scale, then checks MyImageButton against
 * that scale. The checks cover bitmap and hit rectangle sizes, moves made with actionMove and
 * stepped by updatePositionAction, frame animation, the two click callbacks, rescaling and full
 * screen. NATIVE graphics mode gives real bitmaps, so their pixel sizes can be compared.
 */
package com.lanledex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** MyImageButton placed and scaled by MyCanvasView's factors, moved, animated, clicked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyImageButtonTest {

    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void buttonFollowsTheCanvasFactorsMovesAnimatesAndCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Laying out at 640 by 720 must leave MyCanvasView.scale at 0.5.
        new MyCanvasView(activity).layout(0, 0, 640, 720);
        assertEquals(0.5f, MyCanvasView.scale, 0);

        // With scale 0.5, a 100x40 bitmap comes out 50x40 and the x of 10 becomes 5 while y stays
        // 20, giving the rect 5,20 to 55,60. Passing false gives 50x20 instead, and the
        // logo_por.jpg asset comes out 9x32.
        MyImageButton button = new MyImageButton(activity, bitmap(100, 40), 10, 20);
        assertSize(50, 40, button.bitmap);
        assertEquals(new RectF(5, 20, 55, 60), button.btrect);
        assertSize(9, 32, new MyImageButton(activity, "logo_por.jpg", 0, 0).bitmap);
        assertSize(50, 20, new MyImageButton(activity, bitmap(100, 40), 0, 0, false).bitmap);

        final List<String> heard = new ArrayList<>();
        button.actionMove(new Positon(100, 120), 1, () -> heard.add("arrived"));
        // The loop stops as soon as the callback fires, and 50 steps is the cap, so a move that
        // never arrives fails the size check below instead of hanging.
        for (int step = 0; step < 50 && heard.isEmpty(); step++) {
            button.updatePositionAction();
        }
        assertEquals(1, heard.size());
        assertTrue(Math.abs(button.x - 100) < 2 && Math.abs(button.y - 120) < 2);
        button.setPosition(10, 120);
        final List<String> alongX = new ArrayList<>();
        button.actionMove(new Positon(100, 120), 1, () -> alongX.add("arrived"));
        // This loop runs all 60 steps even after arrival, so a size of one shows that the callback
        // fires only once.
        for (int step = 0; step < 60; step++) {
            button.updatePositionAction();
        }
        assertEquals(1, alongX.size());
        assertTrue(Math.abs(button.x - 100) < 2);

        // The 20 and 40 pixel frames show at 10 and 20, halved like the button. With loop false,
        // the extra updates leave the last frame at 20x20.
        button.animationAction(new Bitmap[] {bitmap(20, 20), bitmap(40, 40)}, false);
        button.updateAnimation();
        assertSize(10, 10, button.bitmap);
        button.updateAnimation();
        assertSize(20, 20, button.bitmap);
        button.updateAnimation();
        button.updateAnimation();
        assertSize(20, 20, button.bitmap);

        button.setOnClickListen(() -> heard.add("click"));
        button.setOnClickPositionListener((x, y) -> heard.add("click at " + x + "," + y));
        button.onClick();
        button.onClickPosition(3, 4);
        assertEquals("[arrived, click, click at 3,4]", heard.toString());

        // setScalse(2) doubles the current 20x20 frame to 40x40 and widens the rect to match;
        // setFullScreen then stretches to the 640x720 canvas.
        button.setScalse(2);
        assertSize(40, 40, button.bitmap);
        assertEquals(40, button.btrect.width(), 0.01);
        button.setFullScreen();
        assertSize(640, 720, button.bitmap);
        assertEquals(720, button.btrect.height(), 0.01);
    }
}
