/*
 * Holds one sticker's centre, scale and angle and applies them around a subclass's drawing.
 * containsPoint uses the same values and the subclass's size for hit tests.
 */
package com.dorsato.facechanger.sticker;

import android.graphics.Canvas;

/**
 * Something that PhotoSortrView places over the photo: its centre in view pixels, its scale and
 * its angle in degrees. Subclasses draw it at its own size, centred on the origin.
 */
public abstract class Sticker {
	private float centerX, centerY;
	private float scale = 1f;
	private float angle;

	protected abstract int getWidth();

	protected abstract int getHeight();

	protected abstract void drawCentered(Canvas canvas);

	public final float getCenterX() {
		return centerX;
	}

	public final float getCenterY() {
		return centerY;
	}

	public final float getScale() {
		return scale;
	}

	public final float getAngle() {
		return angle;
	}

	public final void setPosition(float centerX, float centerY, float scale, float angle) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.scale = scale;
		this.angle = angle;
	}

	public final void draw(Canvas canvas) {
		canvas.save();
		// These canvas calls compose so the drawing is scaled first, then turned, then moved to
		// its centre. Save and restore keep this from reaching the next sticker.
		canvas.translate(centerX, centerY);
		canvas.rotate(angle);
		canvas.scale(scale, scale);
		drawCentered(canvas);
		canvas.restore();
	}

	/**
	 * Whether the point (in view pixels) falls on the sticker's turned and scaled rectangle: the
	 * point is turned back by the angle and measured against the scaled half sizes.
	 */
	public final boolean containsPoint(float x, float y) {
		double radians = Math.toRadians(-angle);
		float dx = x - centerX, dy = y - centerY;
		double localX = dx * Math.cos(radians) - dy * Math.sin(radians);
		// Example: at angle 90, a point 10 below the centre gives localX = 10 and localY = 0. It
		// is therefore checked against the half width, which a quarter turn lays vertically.
		double localY = dx * Math.sin(radians) + dy * Math.cos(radians);
		return Math.abs(localX) <= getWidth() * scale / 2 && Math.abs(localY) <= getHeight() * scale / 2;
	}
}
