/*
 * Gives Sticker a bitmap's pixel size for hit tests and draws the bitmap with its centre on the
 * origin, where Sticker.draw has placed the sticker's centre.
 */
package com.dorsato.facechanger.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A sticker that draws a bitmap, such as a decoded sticker drawable.
 */
public class BitmapSticker extends Sticker {
	private final Bitmap bitmap;
	/**
	 * Bitmap filtering smooths the image when it is scaled or turned.
	 */
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public BitmapSticker(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	protected int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	protected int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	protected void drawCentered(Canvas canvas) {
		canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
	}
}
