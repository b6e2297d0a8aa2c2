package com.lanledex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

	/**
	 * Returns null if the asset is missing or cannot be decoded.
	 */
	public static Bitmap getImageFromAssetsFile(Context ctx, String fileName) {
		try {
			InputStream is = ctx.getResources().getAssets().open(fileName);
			// decodeStream gives null for data it cannot decode, and that null is returned as is.
			Bitmap image = BitmapFactory.decodeStream(is);
			is.close();
			return image;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Scales the bitmap to newWidth x newHeight pixels; a null bitmap gives null.
	 */
	public static Bitmap imgMatix(Bitmap bitmap, float newWidth, float newHeight) {
		if (bitmap == null) {
			return null;
		}
		// The factors are target over source; for example, 200x100 scaled to 100x100 gives 0.5 and
		// 1.
		return imgMatixBili(bitmap, newWidth / bitmap.getWidth(), newHeight / bitmap.getHeight());
	}

	/**
	 * Scales the bitmap by scalew across and scaleh down; a null bitmap gives null.
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float scalew, float scaleh) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scalew, scaleh);
		// filter true smooths the scaled pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Using the same factor both ways keeps the bitmap's shape.
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float scale) {
		return imgMatixBili(bitmap, scale, scale);
	}
}
