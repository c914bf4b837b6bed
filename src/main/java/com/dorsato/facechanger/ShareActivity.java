/*
 * On creation the screen increments a saved counter and decodes the image at the incoming path. It
 * writes that image as a numbered PNG in an app-named folder on external storage, asks the media
 * scanner to index the copy, and sizes the image frame to the screen width. The banner ad made in
 * onCreate follows the activity through resume, pause and destroy, and the interstitial is shown
 * when the back button is tapped. Every share button sends the incoming path rather than the saved
 * copy, and two of them are limited to a named app package.
 */
package com.dorsato.facechanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image whose path arrives in the "ImageUri" extra, saves a numbered PNG copy of it and
 * offers share buttons. The extra must be a plain file path: it is opened as a File here and
 * shared as a file Uri.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
	private ImageView imageView;
	private ImageButton facebookButton;
	private ImageButton backButton;
	private Display display;
	private ImageButton otherButton;
	private RelativeLayout layout;
	/**
	 * Holds the numbered PNG on external storage, or an unwritten internal-storage name when
	 * storage is not mounted; it is read only for the media scan.
	 */
	private File imageFile;
	private BannerAdManager bannerAds;
	private InterstitialManager interstitialAds;
	/**
	 * Screen width in pixels, used as both sides of the image frame.
	 */
	private int imageSize;
	private Point screenSize;
	/**
	 * The decoded image; it is recycled and set to null when the back button is tapped.
	 */
	private Bitmap bitmap;
	private ImageButton whatsappButton;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		bannerAds = new BannerAdManager(this);
		interstitialAds = new InterstitialManager(this);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The counter goes up on every creation of this screen, even when nothing gets saved, and
		// commit writes it synchronously. A stored 4 becomes 5, which names Face_Changer_5.png.
		int imageCount = preferences.getInt("count", 0);
		SharedPreferences.Editor editor = preferences.edit();
		++imageCount;
		editor.putInt("count", imageCount);
		editor.commit();
		layout = findViewById(R.id.finalImage);
		// Requires the starting intent to carry extras. The path is read here only for decoding;
		// the click handlers read it again from the intent.
		String imagePath = getIntent().getExtras().getString("ImageUri");

		otherButton = findViewById(R.id.otherButton);
		backButton = findViewById(R.id.backButton);
		whatsappButton = findViewById(R.id.btn_whatsup);
		facebookButton = findViewById(R.id.btn_facebook);
		imageView = findViewById(R.id.imageView);
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + getString(R.string.app_name));
		myDir.mkdir();
		FileOutputStream out = null;
		// The image is decoded, saved and shown only when external storage is mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			imageFile = new File(root + "/" + getString(R.string.app_name)
					+ "/Face_Changer_" + (imageCount) + ".png");
			try {
				// If the stream cannot be opened, out stays null, so no PNG is written, but the
				// bitmap is still decoded and shown.
				out = new FileOutputStream(imageFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// imageFile stays the numbered copy, so the media scan below covers it.
			// The path must decode to a bitmap, because compress dereferences the result without a
			// check.
			bitmap = BitmapFactory.decodeFile(imagePath);
			if (out != null) {
				// PNG is lossless, so the quality value 90 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			imageView.setImageBitmap(bitmap);
		} else {
			// Nothing is written to this internal file, and imageView is not given a bitmap on
			// this path.
			imageFile = new File(getFilesDir(), "Face_Changer_");
		}

		facebookButton.setOnClickListener(this);
		whatsappButton.setOnClickListener(this);
		otherButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenSize = new Point();
		// API 13 and later use getSize, and older releases fall back to getWidth. Both give
		// pixels; for example, a 720-pixel-wide screen yields a 720 by 720 frame.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			display.getSize(screenSize);
			imageSize = screenSize.x;
		} else {
			imageSize = display.getWidth(); // deprecated
		}

		// Any exception from the scan or the broadcast is swallowed, so onCreate goes on to size
		// the frame.
		try {
			MediaScannerConnection.scanFile(getApplicationContext(),
					new String[] { imageFile.getAbsolutePath() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
					.parse("file://" + Environment.getExternalStorageDirectory())));
		} catch (Exception e) {
		}

		// The image frame is a square the width of the screen, centred.
		RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
				imageSize, imageSize);
		frameParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.setLayoutParams(frameParams);
	}

	public void onClick(View v) {

		if (v == otherButton) {
			if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {

				// Shares the original incoming path as a file Uri, not the numbered copy in
				// imageFile.
				Uri imageUri = Uri.fromFile(new File(getIntent().getStringExtra(
						"ImageUri")));

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				startActivity(Intent.createChooser(shareIntent,
						"Share image using"));
			}

		} else if (v == facebookButton) {

			try
			{
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(getIntent().getStringExtra("ImageUri"))));
				// Restricting the intent to one package means only that app may handle it; any
				// exception on the way becomes the toast below.
				shareIntent.setPackage("com.facebook.katana");
				startActivity(Intent.createChooser(shareIntent, "Your Awesome Text and Pic..."));
			}
			catch(Exception e)
			{
				Toast.makeText(this, "facebook is not installed in your device !", Toast.LENGTH_SHORT).show();
			}

		} else if (v == whatsappButton) {
			try
			{
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_TEXT, "Your text here");
				shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(getIntent().getStringExtra("ImageUri"))));
				shareIntent.setPackage("com.whatsapp");
				startActivity(Intent.createChooser(shareIntent, "Your Awesome Text and Pic..."));
			}
			catch(Exception e)
			{
				Toast.makeText(this, "whatsapp is not installed in your device !", Toast.LENGTH_SHORT).show();
			}

		} else if (v == backButton) {
			// The bitmap is taken off the view, which may still be drawn while the screen closes,
			// then recycled and nulled so a later tap never recycles it twice.
			finish();
			// showAd also starts loading the next interstitial.
			interstitialAds.showAd();
			if (bitmap != null) {
				imageView.setImageBitmap(null);
				bitmap.recycle();
				bitmap = null;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Banner ad work is paused in onPause before the superclass call and resumed here after
		// it.
		if (bannerAds.adView != null) {
			bannerAds.adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (bannerAds.adView != null) {
			bannerAds.adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (bannerAds.adView != null) {
			bannerAds.adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// Reapplied each time the screen becomes visible; onCreate always runs before the first
		// onStart, so imageSize is already set.
		RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
				imageSize, imageSize);
		frameParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.setLayoutParams(frameParams);
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
