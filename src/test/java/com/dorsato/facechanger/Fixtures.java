/*
 * Shared helpers for the Robolectric tests. photo() writes a test image, and open() starts a
 * screen on it the way the app passes paths between screens. touch() and drag() build raw
 * MotionEvents, so views receive the same event stream as from a finger.
 */
package com.dorsato.facechanger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** What the tests share: a photo on mounted external storage, screens opened on it, and touches. */
public final class Fixtures {

	/** Writes a photo of one colour as JPEG on external storage, mounted as on a phone. */
	static File photo(int color, int width, int height) throws Exception {
		// Marks external storage as mounted so code that reads or writes there behaves as on a
		// phone.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// One fixed name, so each call overwrites the previous photo.
		File file = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/** Opens a screen as the app opens it: with the photo's path in "ImageUri". */
	static <T extends android.app.Activity> T open(Class<T> screen, File photo) {
		Intent intent = new Intent().putExtra("ImageUri", photo.getAbsolutePath());
		// setup() carries the activity through creation to resumed and visible.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Sends one touch event; xy holds x and y for each finger, and pointer the finger acting. */
	public static void touch(View view, int action, int pointer, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids equal their indices, so a finger keeps the same index across events.
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Puts the acting finger's index into the action's index bits. ACTION_POINTER_DOWN with
		// pointer 1 becomes 0x105, which getActionMasked and getActionIndex split back into 5 and
		// 1.
		action |= pointer << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** One finger down at (x1, y1), moved to (x2, y2) and lifted. */
	public static void drag(View view, float x1, float y1, float x2, float y2) {
		touch(view, MotionEvent.ACTION_DOWN, 0, x1, y1);
		// A single move, so the whole drag arrives as one step.
		touch(view, MotionEvent.ACTION_MOVE, 0, x2, y2);
		touch(view, MotionEvent.ACTION_UP, 0, x2, y2);
	}

	/** Whether two colours differ by at most tolerance in each channel (JPEG shifts colours). */
	static boolean near(int expected, int actual, int tolerance) {
		for (int shift = 0; shift < 24; shift += 8) {
			// Checks blue, green and red at shifts 0, 8 and 16; alpha is ignored.
			if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > tolerance) {
				return false;
			}
		}
		return true;
	}
}
