/*
 * Robolectric tests of ShareActivity opened on a generated photo, with native graphics so bitmaps
 * hold real pixels. The first test checks the shown bitmap's width and that each opening writes
 * its own numbered PNG into the "Face Changer" folder of external storage. The second presses each
 * share button through shareWith and checks the chooser it starts and its send intent, then checks
 * that back closes the screen.
 */
package com.dorsato.facechanger;

import static com.dorsato.facechanger.Fixtures.open;
import static com.dorsato.facechanger.Fixtures.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

	@Test
	public void eachOpeningShowsTheImageAndSavesANumberedCopy() throws Exception {
		// The width of 120 is the value that the next assertion expects from the shown bitmap.
		File file = photo(Color.BLUE, 120, 80);
		ShareActivity share = open(ShareActivity.class, file);
		assertEquals(120, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth());
		// A second opening of the same file must write Face_Changer_2.png rather than overwrite
		// number 1; the loop checks both.
		open(ShareActivity.class, file);
		File folder = new File(Environment.getExternalStorageDirectory(), "Face Changer");
		for (int number = 1; number <= 2; number++) {
			// decodeFile returns null for a missing or undecodable file, so this proves that a
			// readable image was saved.
			assertNotNull(BitmapFactory.decodeFile(new File(folder, "Face_Changer_" + number + ".png").getPath()));
		}
	}

	/** Presses a share button; returns the intent inside the chooser that it starts. */
	private static Intent shareWith(ShareActivity share, int button) {
		// The button must start ACTION_CHOOSER wrapping ACTION_SEND, whose stream is the file URI
		// of the "ImageUri" extra, so that extra holds a plain path.
		share.findViewById(button).performClick();
		// getNextStartedActivity takes the intent off the queue, so each call sees only the
		// chooser from its own button.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(share.getIntent().getStringExtra("ImageUri"))), send.getParcelableExtra(Intent.EXTRA_STREAM));
		return send;
	}

	@Test
	public void buttonsShareTheImageAndBackCloses() throws Exception {
		ShareActivity share = open(ShareActivity.class, photo(Color.BLUE, 120, 80));
		// The generic button leaves the package unset so that any app can offer itself; the other
		// two pin one package each.
		assertEquals(null, shareWith(share, R.id.otherButton).getPackage());
		assertEquals("com.facebook.katana", shareWith(share, R.id.btn_facebook).getPackage());
		assertEquals("com.whatsapp", shareWith(share, R.id.btn_whatsup).getPackage());
		share.findViewById(R.id.backButton).performClick();
		assertTrue(share.isFinishing());
		// The screen may still be drawn while it closes.
		ImageView image = share.findViewById(R.id.imageView);
		// The image view must already be laid out, since a zero size would make createBitmap
		// throw.
		image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
	}
}
