/*
 * Keeps an ordered list of stickers and turns touch events into changes of their centre, scale and
 * angle. A down event picks the held sticker. Each later move compares the fingers' summary from
 * fingers() with the one saved in last and applies the difference. current survives between
 * gestures so that onCenterPressed can recentre it.
 */
package com.dorsato.facechanger.multitouch.photosortr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorsato.facechanger.sticker.Sticker;

import java.util.ArrayList;

/**
 * The sticker layer over the photo. It draws every sticker, the last on top, and is transparent
 * elsewhere. One finger drags the topmost sticker under it; a second finger then scales and turns
 * that sticker with the two fingers.
 */
public class PhotoSortrView extends View {
	private final ArrayList<Sticker> stickers = new ArrayList<Sticker>();
	/** The sticker last added or touched: the one that the centre key brings back. */
	private Sticker current;
	/** The sticker under the fingers, or null while no sticker is held. */
	private Sticker held;
	/** Where the fingers were at the last event, as fingers() gives it. */
	private float[] last;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes the whole list each time. Stickers already placed keep their place, size and angle;
	 * a new one starts at the view's centre.
	 */
	public void loadImages(Context context, ArrayList<Sticker> images) {
		for (Sticker sticker : images) {
			// contains() compares by identity, since Sticker does not override equals, so only new
			// objects are reset; each new one in turn becomes current. Placement uses the view's
			// size at the moment of the call.
			if (!stickers.contains(sticker)) {
				sticker.setPosition(getWidth() / 2f, getHeight() / 2f, 1f, 0f);
				current = sticker;
			}
		}
		stickers.clear();
		// The given list replaces the old one, so stickers missing from it disappear and its order
		// sets the drawing order.
		stickers.addAll(images);
	}

	/** The D-pad centre key: the sticker last added or touched goes back to the centre. */
	public void onCenterPressed() {
		if (current != null) {
			current.setPosition(getWidth() / 2f, getHeight() / 2f, current.getScale(), current.getAngle());
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Sticker sticker : stickers) {
			sticker.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			held = null;
			for (int i = stickers.size() - 1; i >= 0 && held == null; i--) {
				if (stickers.get(i).containsPoint(event.getX(), event.getY())) {
					held = stickers.get(i);
					current = held;
				}
			}
			last = fingers(event, -1);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A fresh baseline when a second finger lands; otherwise the next move would divide by
			// the one-finger distance of 0.
			last = fingers(event, -1);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The lifting finger is left out so the next move goes on from the remaining fingers
			// without a jump.
			last = fingers(event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			float[] now = fingers(event, -1);
			if (held != null) {
				float scale = held.getScale(), angle = held.getAngle();
				if (event.getPointerCount() > 1) {
					// Example: fingers at (180, 180) and (220, 180) give distance 40 and angle 0.
					// Moved to (200, 160) and (200, 240) they give 80 and 90, so the scale
					// doubles, the angle grows by 90 and the centre moves by the midpoint's shift,
					// from (200, 180) to (200, 200).
					scale *= now[2] / last[2];
					angle += now[3] - last[3];
				}
				held.setPosition(held.getCenterX() + now[0] - last[0], held.getCenterY() + now[1] - last[1], scale, angle);
				invalidate();
			}
			last = now;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			held = null;
			break;
		}
		return true;
	}

	/**
	 * Where the first two fingers are, leaving out the one at index skip (a finger going up): their
	 * midpoint x and y, then, with two fingers, their distance and the angle of the line between
	 * them in degrees.
	 */
	private static float[] fingers(MotionEvent event, int skip) {
		// Picks the first two indices other than skip: skip -1 or 2 gives 0 and 1, skip 0 gives 1
		// and 2, and skip 1 gives 0 and 2.
		int a = skip == 0 ? 1 : 0;
		int b = skip == a + 1 ? a + 2 : a + 1;
		if (b >= event.getPointerCount()) {
			return new float[] { event.getX(a), event.getY(a), 0, 0 };
		}
		float dx = event.getX(b) - event.getX(a), dy = event.getY(b) - event.getY(a);
		return new float[] { event.getX(a) + dx / 2, event.getY(a) + dy / 2, (float) Math.hypot(dx, dy),
				(float) Math.toDegrees(Math.atan2(dy, dx)) };
	}
}
