/*
 * Draws a colour field of hue across and brightness down, marks the last touch with a ring and
 * reports the colour there. onSizeChanged builds the field's shader, onTouchEvent stores the touch
 * as fractions of the size, and getColor turns those fractions into a colour. init() must run
 * before drawing for the mark to be a ring rather than a filled dot.
 */
package com.dorsato.facechanger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * A field of colours: the hue runs from left to right and the brightness falls from top to
 * bottom. A touch takes the colour under the finger.
 */
public class ColorPicker extends View {
	/**
	 * Seven stops spread evenly put a hue every sixth of the width, 60 degrees apart, so the drawn
	 * field agrees with getColor's 360 * touchX; red stands at both ends to close the circle.
	 */
	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
			Color.MAGENTA, Color.RED };

	private final Paint fieldPaint = new Paint();
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** The touched point as fractions of the width and height. */
	private float touchX, touchY;

	public ColorPicker(Context context) {
		super(context);
	}

	public void init() {
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(3);
		setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
	}

	/** The colour at the touched point, at full saturation. */
	public int getColor() {
		// Example: touchX 2/3 and touchY 0 give hue 240 at full value, which is pure blue.
		return Color.HSVToColor(new float[] { 360 * touchX, 1f, 1f - touchY });
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Shader hues = new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP);
		Shader shade = new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
		fieldPaint.setShader(new ComposeShader(hues, shade, PorterDuff.Mode.SRC_OVER));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), fieldPaint);
		markPaint.setColor(touchY < 0.5f ? Color.BLACK : Color.WHITE);
		canvas.drawCircle(touchX * getWidth(), touchY * getHeight(), 12, markPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clamping keeps a drag past an edge at that edge, and returning true keeps move events
		// coming.
		touchX = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
		touchY = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
		invalidate();
		return true;
	}
}
