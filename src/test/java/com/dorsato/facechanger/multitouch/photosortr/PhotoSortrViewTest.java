/*
 * Robolectric tests of touch hit-testing in PhotoSortrView, set to 300 by 300. Each add creates a
 * 100 by 40 sticker and reloads the whole list. Fixtures.drag then checks which sticker moves, if
 * any.
 */
package com.dorsato.facechanger.multitouch.photosortr;

import static com.dorsato.facechanger.Fixtures.drag;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.dorsato.facechanger.sticker.BitmapSticker;
import com.dorsato.facechanger.sticker.Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoSortrViewTest {
	private final ArrayList<Sticker> stickers = new ArrayList<Sticker>();
	private PhotoSortrView view;

	@Before
	public void setUp() {
		view = new PhotoSortrView(RuntimeEnvironment.getApplication(), null);
		view.layout(0, 0, 300, 300);
	}

	private Sticker add() {
		Sticker sticker = new BitmapSticker(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
		stickers.add(sticker);
		// The full list is reloaded each time, so the sticker added last is topmost.
		view.loadImages(view.getContext(), stickers);
		return sticker;
	}

	@Test
	public void aTouchOnEmptySpaceMovesNothing() {
		Sticker sticker = add();
		// Centred at 150,150, the sticker spans y 130 to 170, so a touch at y 175 misses it.
		drag(view, 150, 175, 250, 250);
		assertEquals(150, sticker.getCenterX(), 0.01);
		assertEquals(150, sticker.getCenterY(), 0.01);
	}

	@Test
	public void overlappingStickersMoveTheTopmostOnlyEvenWhenTurned() {
		Sticker below = add();
		Sticker top = add();
		// Turned, the top sticker spans x 130 to 170 and y 100 to 200; 150,160 hits both, and only
		// the top one moves down by 20.
		top.setPosition(150, 150, 1, 90);
		drag(view, 150, 160, 150, 180);
		assertEquals(170, top.getCenterY(), 0.01);
		assertEquals(150, below.getCenterY(), 0.01);
		// Turned upright, the top sticker no longer covers this point; the one below does.
		drag(view, 190, 160, 200, 160);
		assertEquals(160, below.getCenterX(), 0.01);
		assertEquals(150, top.getCenterX(), 0.01);
	}
}
