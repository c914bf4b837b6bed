/*
 * Runs the app headless from the command line. main puts the photo and output paths in system
 * properties, then runs Driver.run through JUnit so that Robolectric can host the activities.
 * Driver starts PickPhoto and answers its photo request with the given file through a shadow
 * content resolver. It then opens EditPhoto on the intent that follows and draws that window into
 * a PNG. The exit code is 0 only when the run succeeds.
 */
package com.dorsato.facechanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here: the launcher asks for a photo, gets the file named
 * on the command line as the user's pick, and the editor that opens is written to a PNG file.
 * Usage: RunApp PHOTO OUTPUT.png
 */
public final class RunApp {

	public static void main(String[] args) {
		// JUnit constructs Driver itself and passes it no arguments, so the paths travel as
		// properties; with fewer than two arguments this throws before anything starts.
		System.setProperty("runapp.photo", args[0]);
		System.setProperty("runapp.output", args[1]);
		// Request.method limits the run to Driver's run method alone.
		Result result = new JUnitCore().run(Request.method(Driver.class, "run"));
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Driver {
		@Test
		public void run() throws Exception {
			// This is set before any activity starts, so the activities see external storage as
			// mounted.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			PickPhoto launcher = Robolectric.buildActivity(PickPhoto.class).setup().get();
			// This is the photo request that PickPhoto started during setup; receiveResult needs
			// this exact intent to route the answer back.
			Intent pick = shadowOf(launcher).getNextStartedActivity();
			Uri picked = Uri.parse("content://picker/photo");
			// Once registered, opening this content URI yields the bytes of the photo file.
			shadowOf(launcher.getContentResolver()).registerInputStream(picked,
					new FileInputStream(System.getProperty("runapp.photo")));
			shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

			// After the result, the next started intent is the editor's; it is replayed into a
			// real EditPhoto.
			Intent edit = shadowOf(launcher).getNextStartedActivity();
			View screen = Robolectric.buildActivity(EditPhoto.class, edit).setup().get().getWindow().getDecorView();
			// setup lays the window out first; a zero width or height here would make createBitmap
			// throw.
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			try (FileOutputStream out = new FileOutputStream(System.getProperty("runapp.output"))) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("The editor opened on " + edit.getStringExtra("ImageUri") + "; its screen is in "
					+ System.getProperty("runapp.output"));
		}
	}
}
