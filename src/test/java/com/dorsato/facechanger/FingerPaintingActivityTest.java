/*
 * Drives FingerPaintingActivity on a white 320x320 photo. Strokes are sent as touches, colours are
 * chosen through the real dialog, and the file that Done saves is decoded to check its pixels. Red
 * is the paint's starting colour, and the ColorPicker point (2/3, 0) gives pure blue.
 */
package com.dorsato.facechanger;

import static com.dorsato.facechanger.Fixtures.near;
import static com.dorsato.facechanger.Fixtures.open;
import static com.dorsato.facechanger.Fixtures.photo;
import static com.dorsato.facechanger.Fixtures.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerPaintingActivityTest {

	/** Draws a stroke across the photo at the given height in the view. */
	private static void stroke(FingerPaintingActivity painting, float y) {
		View paintView = ((ViewGroup) painting.findViewById(R.id.paintArea)).getChildAt(0);
		touch(paintView, MotionEvent.ACTION_DOWN, 0, 20, y);
		// One move in the middle, so the stroke is two straight segments from x 20 to x 300.
		touch(paintView, MotionEvent.ACTION_MOVE, 0, 160, y);
		touch(paintView, MotionEvent.ACTION_UP, 0, 300, y);
	}

	/** Opens the colour dialog, touches its picker at the given fractions and presses a button. */
	private static void chooseColour(FingerPaintingActivity painting, float x, float y, int button) {
		painting.findViewById(R.id.colour).performClick();
		// Idling the main looper lets the dialog show, and later lets it close, before the next
		// step.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup holder = (ViewGroup) dialog.findViewById(android.R.id.custom);
		// Walks down the first children inside the custom area until the ColorPicker appears,
		// however deeply the dialog's layout nests it.
		while (!(holder.getChildAt(0) instanceof ColorPicker)) {
			holder = (ViewGroup) holder.getChildAt(0);
		}
		View picker = holder.getChildAt(0);
		touch(picker, MotionEvent.ACTION_DOWN, 0, x * picker.getWidth(), y * picker.getHeight());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	/** The saved photo's colour where a stroke at view height y landed (the photo is centred). */
	private static int savedAt(FingerPaintingActivity painting, File file, float y) {
		View paintView = ((ViewGroup) painting.findViewById(R.id.paintArea)).getChildAt(0);
		// Assumes the photo fills the width at scale 1 and is centred vertically, so view height y
		// lands on photo row y minus the top gap. With a 480-high view the gap is 80, and y 200
		// becomes row 120.
		return BitmapFactory.decodeFile(file.getPath()).getPixel(100, (int) (y - (paintView.getHeight() - 320) / 2));
	}

	@Test
	public void aStrokeIsSavedOnThePhotoAndTheShareScreenOpens() throws Exception {
		File file = photo(Color.WHITE, 320, 320);
		FingerPaintingActivity painting = open(FingerPaintingActivity.class, file);
		stroke(painting, 200);
		painting.findViewById(R.id.paintDone).performClick();
		// Tolerance 40 allows for JPEG and for the edges of the 8-pixel stroke; row 20 lies
		// outside the stroke and must stay white.
		assertTrue(near(Color.RED, savedAt(painting, file, 200), 40));
		assertTrue(near(Color.WHITE, BitmapFactory.decodeFile(file.getPath()).getPixel(100, 20), 8));

		Intent share = shadowOf(painting).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(file.getAbsolutePath(), share.getStringExtra("ImageUri"));
		assertTrue(painting.isFinishing());
	}

	@Test
	public void cancelLeavesThePaintColourAndOkChangesItForTheNextStroke() throws Exception {
		File file = photo(Color.WHITE, 320, 320);
		FingerPaintingActivity painting = open(FingerPaintingActivity.class, file);
		// Cancel leaves the starting red for the stroke at 150; OK then switches the paint to blue
		// for the stroke at 250.
		chooseColour(painting, 2 / 3f, 0, DialogInterface.BUTTON_NEGATIVE);
		stroke(painting, 150);
		chooseColour(painting, 2 / 3f, 0, DialogInterface.BUTTON_POSITIVE);
		stroke(painting, 250);
		painting.findViewById(R.id.paintDone).performClick();
		assertTrue(near(Color.RED, savedAt(painting, file, 150), 40));
		assertTrue(near(Color.BLUE, savedAt(painting, file, 250), 40));
	}
}
