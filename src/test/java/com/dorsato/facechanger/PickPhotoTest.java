/*
 * Checks PickPhoto's two outcomes under Robolectric: a picked image is copied and the editor opens
 * on the copy, and a cancelled pick starts nothing. Both tests read the picker intent from the
 * started activities, then feed a result back through receiveResult.
 */
package com.dorsato.facechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoTest {

	@Test
	public void pickedPhotoIsCopiedAndOpensTheEditor() throws Exception {
		// Mounted storage lets the copy be written under the external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PickPhoto launcher = Robolectric.buildActivity(PickPhoto.class).setup().get();
		Intent pick = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		byte[] jpeg = { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 };
		Uri picked = Uri.parse("content://media/photo/7");
		// The shadow content resolver returns these bytes when PickPhoto opens the picked URI.
		shadowOf(launcher.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg));
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		Intent edit = shadowOf(launcher).getNextStartedActivity();
		assertEquals(EditPhoto.class.getName(), edit.getComponent().getClassName());
		File copy = new File(edit.getStringExtra("ImageUri"));
		// The folder is the app's name followed by temp. The bytes must match exactly, which shows
		// the copy leaves the data unchanged.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Face Changer/temp"), copy.getParentFile());
		assertArrayEquals(jpeg, Files.readAllBytes(copy.toPath()));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void pickingNothingClosesTheApp() {
		PickPhoto launcher = Robolectric.buildActivity(PickPhoto.class).setup().get();
		Intent pick = shadowOf(launcher).getNextStartedActivity();
		// A cancel that carries no data must still finish the launcher.
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertTrue(launcher.isFinishing());
	}
}
