/*
 * Starts the system content picker for any image as soon as it is created. When a result arrives,
 * it copies the chosen content into a fixed file under external storage and starts EditPhoto with
 * that file's absolute path. Every result, including a cancel or a failed copy, ends in finish(),
 * so the launcher never stays on screen.
 */
package com.dorsato.facechanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: asks the system for an image, copies the picked one into the app's folder on
 * external storage and opens the editor on that copy. Picking nothing closes the app.
 */
public class PickPhoto extends Activity {
	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.setType("image/*");
		startActivityForResult(pickIntent, PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			// EditPhoto empties TEMP_PHOTO_FILE_NAME1 in the same folder, so the copy has its own name.
			File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/temp");
			folder.mkdirs();
			// A fixed name, so each pick overwrites the previous copy.
			File photo = new File(folder, "picked_photo.jpg");
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(photo);
				byte[] buffer = new byte[8192];
				// Copies 8 KB at a time until read() stops returning bytes.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
				Intent editIntent = new Intent(this, EditPhoto.class);
				editIntent.putExtra("ImageUri", photo.getAbsolutePath());
				startActivity(editIntent);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
