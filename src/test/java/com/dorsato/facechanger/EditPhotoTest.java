/*
 * Runs EditPhoto under Robolectric with native graphics, so decoded and rendered bitmaps hold real
 * pixels, on a one-colour photo written by Fixtures.photo. The tests check the banner, how often
 * help appears, category switching, stickers added from thumbnails and moved by touch, saving, and
 * cancel. Several of them read EditPhoto's stickers list directly. The sticker layer's centre,
 * where new stickers start, is (160, 160) here.
 */
package com.dorsato.facechanger;

import static com.dorsato.facechanger.Fixtures.drag;
import static com.dorsato.facechanger.Fixtures.near;
import static com.dorsato.facechanger.Fixtures.open;
import static com.dorsato.facechanger.Fixtures.photo;
import static com.dorsato.facechanger.Fixtures.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsato.facechanger.sticker.Sticker;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
	/**
	 * BUTTONS, GALLERIES and NAMES are parallel: index i ties a category button to its gallery and
	 * to its backgrounds btn_<name> and btn_<name>_hover.
	 */
	private static final int[] BUTTONS = { R.id.cap_btn, R.id.crown_btn, R.id.goggle_btn, R.id.mustache_btn,
			R.id.wig_btn, R.id.mouth_btn };
	private static final int[] GALLERIES = { R.id.galley_cap_layout, R.id.galley_crown_layout,
			R.id.galley_goggle_layout, R.id.galley_mustaches_layout, R.id.galley_wig_layout, R.id.galley_mouth_layout };
	private static final String[] NAMES = { "cap", "crown", "goggle", "mustache", "wig", "mouth" };

	/** Taps a thumbnail; returns its picture's centre colour. */
	private static int tapThumbnail(EditPhoto editor, int galleryId, int position) {
		Gallery gallery = editor.findViewById(galleryId);
		// The thumbnail is built through the adapter rather than found on screen. The position is
		// passed as the id too, as MouthAdapter's getItemId does.
		ImageView thumbnail = (ImageView) gallery.getAdapter().getView(position, null, gallery);
		gallery.performItemClick(thumbnail, position, position);
		Bitmap picture = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
		// The picture's centre pixel is the colour the tests expect at the sticker's centre on the
		// layer.
		return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
	}

	private static Bitmap render(View view) {
		// A new ARGB bitmap starts fully transparent, so any pixel that no sticker covers stays
		// transparent.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void editorShowsThePhotoWithTheBanner() throws Exception {
		EditPhoto editor = open(EditPhoto.class, photo(Color.GREEN, 200, 150));
		Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainImgview)).getDrawable()).getBitmap();
		assertEquals(200, shown.getWidth());
		assertTrue(((LinearLayout) editor.findViewById(R.id.bannerAd)).getChildAt(0) instanceof AdView);
		// Connected, as by default here, so the editor went on past starting OnlineTask.
		assertTrue(((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected());
		assertFalse(editor.isFinishing());
	}

	@Test
	public void helpShowsOnTheFirstTwoLaunchesOnly() throws Exception {
		File file = photo(Color.GREEN, 200, 150);
		for (int launch = 1; launch <= 3; launch++) {
			// Clears the previous launch's dialog so that only this launch's dialog can count.
			ShadowDialog.reset();
			open(EditPhoto.class, file);
			boolean shown = ShadowDialog.getLatestDialog() instanceof HelpDialog
					&& ShadowDialog.getLatestDialog().isShowing();
			assertEquals("launch " + launch, launch <= 2, shown);
		}
	}

	@Test
	public void eachCategoryShowsItsGalleryAloneAndHighlightsItsButton() throws Exception {
		EditPhoto editor = open(EditPhoto.class, photo(Color.GREEN, 200, 150));
		for (int chosen = 0; chosen < BUTTONS.length; chosen++) {
			editor.findViewById(BUTTONS[chosen]).performClick();
			for (int i = 0; i < BUTTONS.length; i++) {
				assertEquals(i == chosen ? View.VISIBLE : View.GONE, editor.findViewById(GALLERIES[i]).getVisibility());
				String background = "btn_" + NAMES[i] + (i == chosen ? "_hover" : "");
				int expected = editor.getResources().getIdentifier(background, "drawable", editor.getPackageName());
				Bitmap drawn = ((BitmapDrawable) editor.findViewById(BUTTONS[i]).getBackground()).getBitmap();
				// Compares the pixels of the background with those of the drawable resolved by
				// name, rather than comparing objects.
				assertTrue(background, drawn.sameAs(BitmapFactory.decodeResource(editor.getResources(), expected)));
			}
		}
	}

	@Test
	public void thumbnailsAddTheirStickersAndEarlierOnesStay() throws Exception {
		EditPhoto editor = open(EditPhoto.class, photo(Color.GREEN, 200, 150));
		View layer = editor.findViewById(R.id.photoSorter);
		editor.findViewById(R.id.cap_btn).performClick();
		int capColor = tapThumbnail(editor, R.id.gallery_Cap, 2);
		// The cap starts at the centre (160, 160), so dragging from there to (80, 100) moves its
		// centre to (80, 100).
		drag(layer, 160, 160, 80, 100);
		editor.findViewById(R.id.mouth_btn).performClick();
		// The mouth starts at the now free centre, which is why its colour is read at (160, 160).
		int mouthColor = tapThumbnail(editor, R.id.gallery_Mouth, 40);

		assertEquals(2, editor.stickers.size());
		assertEquals(80, editor.stickers.get(0).getCenterX(), 0.01);
		Bitmap drawn = render(layer);
		assertEquals(capColor, drawn.getPixel(80, 100));
		assertEquals(mouthColor, drawn.getPixel(160, 160));
		// A corner pixel shows that the layer draws nothing outside its stickers.
		assertEquals(Color.TRANSPARENT, drawn.getPixel(5, 315));
	}

	@Test
	public void aTapBeforeAnyCategoryIsOpenAddsNothing() throws Exception {
		EditPhoto editor = open(EditPhoto.class, photo(Color.GREEN, 200, 150));
		// No category button was pressed, so the tap finds no open category and adds no sticker.
		tapThumbnail(editor, R.id.gallery_Mouth, 3);
		assertTrue(editor.stickers.isEmpty());
	}

	@Test
	public void fingersMoveScaleAndTurnAStickerAndTheCentreKeyBringsItBack() throws Exception {
		EditPhoto editor = open(EditPhoto.class, photo(Color.GREEN, 200, 150));
		View layer = editor.findViewById(R.id.photoSorter);
		editor.findViewById(R.id.crown_btn).performClick();
		tapThumbnail(editor, R.id.gallery_Crown, 0);
		Sticker crown = editor.stickers.get(0);

		// The drag starts 10 pixels from the crown's centre (160, 160) and moves by (40, 20),
		// giving (200, 180).
		drag(layer, 150, 150, 190, 170);
		assertEquals(200, crown.getCenterX(), 0.01);
		assertEquals(180, crown.getCenterY(), 0.01);

		touch(layer, MotionEvent.ACTION_DOWN, 0, 180, 180);
		touch(layer, MotionEvent.ACTION_POINTER_DOWN, 1, 180, 180, 220, 180);
		// The two fingers go from 40 apart and level to 80 apart and upright, so the scale goes
		// from 1 to 2 and the angle from 0 to 90.
		touch(layer, MotionEvent.ACTION_MOVE, 0, 200, 160, 200, 240);
		touch(layer, MotionEvent.ACTION_POINTER_UP, 1, 200, 160, 200, 240);
		touch(layer, MotionEvent.ACTION_UP, 0, 200, 160);
		assertEquals(2, crown.getScale(), 0.01);
		assertEquals(90, crown.getAngle(), 0.01);

		editor.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		// The centre key recentres the crown but keeps its scale.
		assertEquals(160, crown.getCenterX(), 0.01);
		assertEquals(160, crown.getCenterY(), 0.01);
		assertEquals(2, crown.getScale(), 0.01);
	}

	@Test
	public void doneSavesThePhotoWithItsStickersAndOpensPainting() throws Exception {
		File file = photo(Color.GREEN, 200, 200);
		EditPhoto editor = open(EditPhoto.class, file);
		editor.findViewById(R.id.wig_btn).performClick();
		int wigColor = tapThumbnail(editor, R.id.gallery_Wig, 0);
		editor.findViewById(R.id.done).performClick();

		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		// The saved photo is 320 by 320, not the 200 by 200 written, with the photo's green near
		// the top and the wig at the centre; tolerance 24 absorbs JPEG shifts.
		assertEquals(320, saved.getWidth());
		assertEquals(320, saved.getHeight());
		assertTrue(near(Color.GREEN, saved.getPixel(160, 20), 24));
		assertTrue(near(wigColor, saved.getPixel(160, 160), 24));
		// Painting opens on the same file the editor saved.
		Intent painting = shadowOf(editor).getNextStartedActivity();
		assertEquals(FingerPaintingActivity.class.getName(), painting.getComponent().getClassName());
		assertEquals(file.getAbsolutePath(), painting.getStringExtra("ImageUri"));
		assertEquals("changes are saved successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void cancelClosesTheEditor() throws Exception {
		EditPhoto editor = open(EditPhoto.class, photo(Color.GREEN, 200, 150));
		editor.findViewById(R.id.cancel).performClick();
		assertTrue(editor.isFinishing());
	}
}
