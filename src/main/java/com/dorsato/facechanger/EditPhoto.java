/*
 * Lets the user decorate a photo with stickers picked from six image galleries, then writes the
 * combined picture to a JPEG file. onCreate loads the photo named by the launching intent, wires
 * the category buttons and galleries, and picks the file that Done later writes. A category button
 * sets selectedCategory and shows one gallery; a tap in that gallery decodes the matching drawable
 * and hands it to PhotoSortrView as a new sticker. Done snapshots the photo layout, saves it as
 * JPEG and opens FingerPaintingActivity on that file. Cancel closes without saving, and the banner
 * ad is resumed, paused and destroyed with the activity.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bonanza.OnlineTask;
import com.dorsato.facechanger.multitouch.photosortr.PhotoSortrView;
import com.dorsato.facechanger.sticker.BitmapSticker;
import com.dorsato.facechanger.sticker.Sticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is its own click listener for all buttons and its own item listener for all six
 * galleries, so the callbacks switch on view id or on selectedCategory rather than on which
 * gallery sent the event.
 */
public class EditPhoto extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * The default shared preferences and one editor are taken in onCreate and used only to keep
	 * the "Help1" counter.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;

	/**
	 * This holds the decoded photo shown in mainImageView; it stays null when external storage is
	 * not mounted, because nothing is decoded in that branch.
	 */
	private Bitmap currentBitmap = null;

	/**
	 * Every sticker added so far, in the order added; the whole list is passed to PhotoSortrView
	 * each time one more is added.
	 */
	public ArrayList<Sticker> stickers = new ArrayList<Sticker>();

	private BannerAdManager bannerAds;
	private InterstitialManager interstitialAds;
	/**
	 * This is the target of the JPEG written by Done; onCreate sets it either to the path passed
	 * as "ImageUri" or to a file in the app's private files directory.
	 */
	private File imageFile;

    /**
     * These are drawable ids for category 1, indexed directly by the tapped gallery position:
     * position 0 decodes cap_1 and position 68 decodes cap_69, and a position past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    private Integer[] capIds = { 
			R.drawable.cap_1, R.drawable.cap_2, R.drawable.cap_3,
			R.drawable.cap_4, R.drawable.cap_5, R.drawable.cap_6,R.drawable.cap_7,R.drawable.cap_8, R.drawable.cap_9,
			R.drawable.cap_10,R.drawable.cap_11,R.drawable.cap_12,R.drawable.cap_13,R.drawable.cap_14,R.drawable.cap_15,R.drawable.cap_16,R.drawable.cap_17,
			R.drawable.cap_18,R.drawable.cap_19,R.drawable.cap_20,R.drawable.cap_21,R.drawable.cap_22,R.drawable.cap_23,R.drawable.cap_24,R.drawable.cap_25,
			R.drawable.cap_26,R.drawable.cap_27,R.drawable.cap_28,R.drawable.cap_29,R.drawable.cap_30,R.drawable.cap_31,R.drawable.cap_32,R.drawable.cap_33,
			R.drawable.cap_34,R.drawable.cap_35,R.drawable.cap_36,R.drawable.cap_37,R.drawable.cap_38,R.drawable.cap_39,R.drawable.cap_40,R.drawable.cap_41,
			R.drawable.cap_42,R.drawable.cap_43,R.drawable.cap_44,R.drawable.cap_45,R.drawable.cap_46,R.drawable.cap_47,R.drawable.cap_48,R.drawable.cap_49,
			R.drawable.cap_50,R.drawable.cap_51,R.drawable.cap_52,R.drawable.cap_53,R.drawable.cap_54,R.drawable.cap_55,R.drawable.cap_56,R.drawable.cap_57,
			R.drawable.cap_58,R.drawable.cap_59,R.drawable.cap_60,R.drawable.cap_61,R.drawable.cap_62,R.drawable.cap_63,R.drawable.cap_64,R.drawable.cap_65,
			R.drawable.cap_66,R.drawable.cap_67,R.drawable.cap_68,R.drawable.cap_69
	};
    
    /**
     * These are drawable ids for category 3, looked up by gallery position in the same way as the
     * caps.
     */
    private Integer[] goggleIds = { 
			R.drawable.goggle_1, R.drawable.goggle_2, R.drawable.goggle_3,
			R.drawable.goggle_4, R.drawable.goggle_5, R.drawable.goggle_6, R.drawable.goggle_7,R.drawable.goggle_8, R.drawable.goggle_9,
			R.drawable.goggle_10,R.drawable.goggle_11,R.drawable.goggle_12,R.drawable.goggle_13,R.drawable.goggle_14,R.drawable.goggle_15, R.drawable.goggle_16,
			R.drawable.goggle_17,
			R.drawable.goggle_18,R.drawable.goggle_19,R.drawable.goggle_20,R.drawable.goggle_21,R.drawable.goggle_22,R.drawable.goggle_23,R.drawable.goggle_24,
			R.drawable.goggle_25,R.drawable.goggle_26,R.drawable.goggle_27,R.drawable.goggle_28,R.drawable.goggle_29,R.drawable.goggle_30,R.drawable.goggle_31,R.drawable.goggle_32,
			R.drawable.goggle_33,R.drawable.goggle_34,R.drawable.goggle_35,R.drawable.goggle_36,R.drawable.goggle_37,R.drawable.goggle_38,R.drawable.goggle_39,R.drawable.goggle_40,
			R.drawable.goggle_41,R.drawable.goggle_42,R.drawable.goggle_43,R.drawable.goggle_44,R.drawable.goggle_45,R.drawable.goggle_46,R.drawable.goggle_47
	};
    
    /**
     * These are drawable ids for category 2, looked up by gallery position.
     */
    private Integer[] crownIds = { 
			R.drawable.crown_1, R.drawable.crown_2, R.drawable.crown_3,
			R.drawable.crown_4, R.drawable.crown_5, R.drawable.crown_6,R.drawable.crown_7,R.drawable.crown_8, R.drawable.crown_9,
			R.drawable.crown_10,R.drawable.crown_11,R.drawable.crown_12,R.drawable.crown_13,R.drawable.crown_14,R.drawable.crown_15, R.drawable.crown_16,
			R.drawable.crown_17,
			R.drawable.crown_18,R.drawable.crown_19,R.drawable.crown_20,R.drawable.crown_21,R.drawable.crown_22,R.drawable.crown_23,R.drawable.crown_24,
			R.drawable.crown_25,R.drawable.crown_26,R.drawable.crown_27,R.drawable.crown_28,R.drawable.crown_29,R.drawable.crown_30,R.drawable.crown_31,R.drawable.crown_32,
			R.drawable.crown_33,R.drawable.crown_34,R.drawable.crown_35,R.drawable.crown_36
	};
    
    /**
     * These are drawable ids for category 4; the four beard drawables come first, so position 4 is
     * the first moustache.
     */
    private Integer[] mustacheIds = {
    		R.drawable.beared_1,
    		R.drawable.beared_2,
    		R.drawable.beared_3,
    		R.drawable.beared_4,
    		R.drawable.moustaches_1,
    		R.drawable.moustaches_2,
    		R.drawable.moustaches_3,
    		R.drawable.moustaches_4,
    		R.drawable.moustaches_5,
    		R.drawable.moustaches_6,
    		R.drawable.moustaches_7,
    		R.drawable.moustaches_8,
    		R.drawable.moustaches_9,
    		R.drawable.moustaches_10,
    		R.drawable.moustaches_11,
    		R.drawable.moustaches_12,
    		R.drawable.moustaches_13,
    		R.drawable.moustaches_14,
    		R.drawable.moustaches_15,
    		R.drawable.moustaches_16,
    		R.drawable.moustaches_17,
    		R.drawable.moustaches_18,
    		R.drawable.moustaches_19,
    		R.drawable.moustaches_20,
    		R.drawable.moustaches_21,
    		R.drawable.moustaches_22,
    		R.drawable.moustaches_23,
    		R.drawable.moustaches_24,
    		R.drawable.moustaches_25,
    		R.drawable.moustaches_26,
    		R.drawable.moustaches_27,
    		R.drawable.moustaches_28,
    		R.drawable.moustaches_29,
    		R.drawable.moustaches_30,
    		R.drawable.moustaches_31,
    		R.drawable.moustaches_32,
    		R.drawable.moustaches_33,
	};
	
    /**
     * These are drawable ids for category 5, looked up by gallery position.
     */
    private Integer[] wigIds = {
    		R.drawable.wig_1,
    		R.drawable.wig_2,
    		R.drawable.wig_3,
    		R.drawable.wig_4,
    		R.drawable.wig_5,
    		R.drawable.wig_6,
    		R.drawable.wig_7,
    		R.drawable.wig_8,
    		R.drawable.wig_9,
    		R.drawable.wig_10,
    		R.drawable.wig_11,
    		R.drawable.wig_12,
    		R.drawable.wig_13,
    		R.drawable.wig_14,
    		R.drawable.wig_15,
    		R.drawable.wig_16,
    		R.drawable.wig_17,
    		R.drawable.wig_18,
    		R.drawable.wig_19,
    		R.drawable.wig_20,
    		R.drawable.wig_21,
    		R.drawable.wig_22,
    		R.drawable.wig_23,
    		R.drawable.wig_24,
    		R.drawable.wig_25,
    		R.drawable.wig_26,
    		R.drawable.wig_27,
    		R.drawable.wig_28,
    		R.drawable.wig_29,
    		R.drawable.wig_30,
    		R.drawable.wig_31,
    		R.drawable.wig_32,
    		R.drawable.wig_33,
    		R.drawable.wig_34,
    		R.drawable.wig_35,
    		R.drawable.wig_36,
    		R.drawable.wig_37,
    		R.drawable.wig_38,
    		R.drawable.wig_39,
    		R.drawable.wig_40,
    		R.drawable.wig_41,
    		R.drawable.wig_42,
    		R.drawable.wig_43,
    		R.drawable.wig_44,
    		R.drawable.wig_45,
    		R.drawable.wig_46,
    		R.drawable.wig_47,
    		R.drawable.wig_48,
    		R.drawable.wig_49,
    		R.drawable.wig_50,
    		R.drawable.wig_51,
    		R.drawable.wig_52,
    		R.drawable.wig_53,
    		R.drawable.wig_54,
    		R.drawable.wig_55,
    		R.drawable.wig_56,
    		R.drawable.wig_57,
    		R.drawable.wig_58,
    		R.drawable.wig_59,
			};
    
    /**
     * These are drawable ids for category 6, looked up by gallery position like the other arrays.
     */
    private Integer[] mouthIds = {
    		R.drawable.mouth_1,
    		R.drawable.mouth_2,
    		R.drawable.mouth_3,
    		R.drawable.mouth_4,
    		R.drawable.mouth_5,
    		R.drawable.mouth_6,
    		R.drawable.mouth_7,
    		R.drawable.mouth_8,
    		R.drawable.mouth_9,
    		R.drawable.mouth_10,
    		R.drawable.mouth_11,
    		R.drawable.mouth_12,
    		R.drawable.mouth_13,
    		R.drawable.mouth_14,
    		R.drawable.mouth_15,
    		R.drawable.mouth_16,
    		R.drawable.mouth_17,
    		R.drawable.mouth_18,
    		R.drawable.mouth_19,
    		R.drawable.mouth_20,
    		R.drawable.mouth_21,
    		R.drawable.mouth_22,
    		R.drawable.mouth_23,
    		R.drawable.mouth_24,
    		R.drawable.mouth_25,
    		R.drawable.mouth_26,
    		R.drawable.mouth_27,
    		R.drawable.mouth_28,
    		R.drawable.mouth_29,
    		R.drawable.mouth_30,
    		R.drawable.mouth_31,
    		R.drawable.mouth_32,
    		R.drawable.mouth_33,
    		R.drawable.mouth_34,
    		R.drawable.mouth_35,
    		R.drawable.mouth_36,
    		R.drawable.mouth_37,
    		R.drawable.mouth_38,
    		R.drawable.mouth_38,
    		R.drawable.mouth_39,
    		R.drawable.mouth_40,
    		R.drawable.mouth_41,
    		R.drawable.mouth_42,
			};
	/**
	 * This records which gallery the last category button opened: 1 cap, 2 crown, 3 goggles, 4
	 * facial hair, 5 wig, 6 mouth. It stays 0 until a button is pressed, and onItemClick adds
	 * nothing while it is 0.
	 */
	private int selectedCategory = 0;

    private RelativeLayout photoLayout;
    private ImageView mainImageView;
    private Display display;
	private Point screenSize;
    /**
     * This is the screen width in pixels, read once in onCreate and used by onStart for both sides
     * of the square photo area.
     */
    private int screenWidth;

	Gallery capGallery, crownGallery,mustacheGallery,goggleGallery,wigGallery,mouthGallery;
	
	PhotoSortrView photoSortrView; 
	/**
	 * This counts how many times the help dialog has been shown; it is read from and written back
	 * to the "Help1" preference.
	 */
	private int helpShownCount = 0;
	

	@SuppressLint("NewApi")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editphoto);

		bannerAds = new BannerAdManager(this);

		interstitialAds = new InterstitialManager(this);
		// The interstitial is requested at creation, before either Cancel or Done can call showAd.
		interstitialAds.loadNewAd();

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		preferencesEditor = preferences.edit();

		// for help dialog
		helpShownCount = preferences.getInt("Help1", 0);
		// The dialog shows only while the stored count is below 2, so it appears when the count is
		// 0 and again at 1, and never once it reaches 2. commit writes the new count synchronously
		// before onCreate goes on.
		if (helpShownCount < 2) {
			HelpDialog helpDialog = new HelpDialog(this);
			helpDialog.setCancelable(true);
			helpDialog.show();
			helpShownCount++;
			preferencesEditor.putInt("Help1", helpShownCount);
			preferencesEditor.commit();
		}

		display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenSize = new Point();
		// Display.getSize is used only above API 12; older versions fall back to the deprecated
		// getWidth, and both give the width in pixels.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			display.getSize(screenSize);
			screenWidth = screenSize.x;
		} else {
			screenWidth = display.getWidth();
		}

		photoLayout = findViewById(R.id.mainPhoto);
		mainImageView = findViewById(R.id.mainImgview);

		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.done).setOnClickListener(this);

		findViewById(R.id.cap_btn).setOnClickListener(this);
		findViewById(R.id.crown_btn).setOnClickListener(this);
		findViewById(R.id.goggle_btn).setOnClickListener(this);
		findViewById(R.id.mustache_btn).setOnClickListener(this);
		findViewById(R.id.wig_btn).setOnClickListener(this);
		findViewById(R.id.mouth_btn).setOnClickListener(this);

		// Each gallery gets 5 pixels between items, its own adapter, and this activity as its item
		// listener, so every tap reaches onItemClick.
		capGallery = findViewById(R.id.gallery_Cap);
		capGallery.setSpacing(5);
		capGallery.setAdapter(new CapAdapter(this));
		capGallery.setOnItemClickListener(this);


		crownGallery = findViewById(R.id.gallery_Crown);
		crownGallery.setSpacing(5);
		crownGallery.setAdapter(new CrownAdapter(this));
		crownGallery.setOnItemClickListener(this);

		goggleGallery = findViewById(R.id.gallery_Goggles);
		goggleGallery.setSpacing(5);
		goggleGallery.setAdapter(new GoggleAdapter(this));
		goggleGallery.setOnItemClickListener(this);
		
		mustacheGallery = findViewById(R.id.gallery_Mustaches);
		mustacheGallery.setSpacing(5);
		mustacheGallery.setAdapter(new FacialHairAdapter(this));
		mustacheGallery.setOnItemClickListener(this);

		wigGallery = findViewById(R.id.gallery_Wig);
		wigGallery.setSpacing(5);
		wigGallery.setAdapter(new WigAdapter(this));
		wigGallery.setOnItemClickListener(this);
		
		mouthGallery = findViewById(R.id.gallery_Mouth);
		mouthGallery.setSpacing(5);
		mouthGallery.setAdapter(new MouthAdapter(this));
		mouthGallery.setOnItemClickListener(this);

		// This view draws and moves the stickers over the photo; addSticker feeds it the sticker
		// list.
		photoSortrView = findViewById(R.id.photoSorter);
		photoSortrView.setVisibility(View.VISIBLE);

		// The temp folder under external storage is created before the storage state is checked;
		// mkdirs returns false without throwing when it cannot create the folder or the folder
		// already exists.
		String folderName = Environment.getExternalStorageDirectory().toString();

		String tempDir = folderName + "/" + getString(R.string.app_name) + "/temp";
		File tempFolder = new File(tempDir);
		tempFolder.mkdirs();

		boolean isSDPresent = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

		// The incoming photo is decoded and shown only when external storage is mounted; otherwise
		// mainImageView keeps whatever the layout gives it, and Done writes to the private files
		// directory.
		if (isSDPresent) {
			String tempFolderName = folderName + "/" + getString(R.string.app_name) + "/temp/";
			String tempFileName = "TEMP_PHOTO_FILE_NAME1";
			imageFile = new File(tempFolderName, tempFileName);

			try {
				// Opening and closing a FileOutputStream creates the temp file empty, or truncates
				// it if it exists; an IOException here is only logged.
				new FileOutputStream(imageFile).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// The launching intent must carry a string extra "ImageUri" holding a file path.
			// imageFile is reassigned to that path, so the temp file above is not the one Done
			// writes. decodeFile returns null for a file it cannot decode, which leaves the image
			// view empty.
			String imagePath = getIntent().getExtras().getString("ImageUri");
			imageFile = new File(imagePath);
			currentBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			mainImageView.setImageBitmap(currentBitmap);
			
		} else {
			// Use the files directory instead
			imageFile = new File(getFilesDir(), "Face_Changer_1.jpg");
		}
		// getActiveNetworkInfo returns null when there is no network, which the null check covers;
		// OnlineTask is constructed with the package name only when a network reports connected.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
		if (isConnected) {
			new OnlineTask(this, getApplicationContext().getPackageName());
		}
	}

	@Override
	public void onClick(View v) {
		
		// Branches on the id of the clicked view: Cancel, Done, or one of the six category
		// buttons.
		switch (v.getId()) {
			case R.id.cancel :
				// Cancel shows the interstitial and then finishes, so nothing is written and the
				// placed stickers are lost with the activity.
				interstitialAds.showAd();
				finish();
				break;

			case R.id.done :
				// Turning the cache off and on again discards any earlier snapshot, so
				// getDrawingCache builds a fresh one that includes the stickers placed so far.
				photoLayout.setDrawingCacheEnabled(false);
				photoLayout.setDrawingCacheEnabled(true);
				int w = photoLayout.getMeasuredWidth();
				int h = photoLayout.getMeasuredHeight();
				// Laying the view out at the origin with its measured size makes the snapshot
				// cover exactly the square area set in onStart.
				photoLayout.layout(0, 0, w, h);
				Bitmap bitmap = photoLayout.getDrawingCache(true);

				try {
					FileOutputStream out = new FileOutputStream(imageFile);
					// The snapshot is saved as JPEG at quality 90 over imageFile. With mounted
					// storage that is the file passed in; otherwise it is Face_Changer_1.jpg in
					// the files directory.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
				} catch (IOException e1) {
					// Saving failed, so the editor stays open.
					e1.printStackTrace();
					Toast.makeText(getApplicationContext(), "changes could not be saved", Toast.LENGTH_SHORT).show();
					break;
				}

				// The saved path is passed on under the same "ImageUri" key this activity reads,
				// so the next screen opens the decorated picture.
				Intent fingerPaintingIntent = new Intent(getBaseContext(), FingerPaintingActivity.class);
				fingerPaintingIntent.putExtra("ImageUri", imageFile.getAbsolutePath());
				startActivity(fingerPaintingIntent);

				Toast.makeText(getApplicationContext(), "changes are saved successfully", Toast.LENGTH_SHORT).show();

				// finish does not return early, so showAd below still runs after the next activity
				// has been started.
				finish();

				interstitialAds.showAd();
				
				break;
			// Each category case first resets every gallery and button through hideAllGalleries,
			// then stores its code, shows its own gallery and highlights its own button, so only
			// one category is active at a time.
			case R.id.goggle_btn :
				hideAllGalleries();
				selectedCategory = 3;
				findViewById(R.id.galley_goggle_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.goggle_btn).setBackgroundResource(R.drawable.btn_goggle_hover);
                break;
            case R.id.cap_btn :
				hideAllGalleries();
				selectedCategory = 1;
				findViewById(R.id.galley_cap_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.cap_btn).setBackgroundResource(R.drawable.btn_cap_hover);
                break;
				
            case R.id.crown_btn :
				hideAllGalleries();
				selectedCategory = 2;
				findViewById(R.id.galley_crown_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.crown_btn).setBackgroundResource(R.drawable.btn_crown_hover);
                break;

            case R.id.mustache_btn :
				hideAllGalleries();
				selectedCategory = 4;
				findViewById(R.id.galley_mustaches_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.mustache_btn).setBackgroundResource(R.drawable.btn_mustache_hover);
                break;
                
            case R.id.wig_btn :
				hideAllGalleries();
				selectedCategory = 5;
				findViewById(R.id.galley_wig_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.wig_btn).setBackgroundResource(R.drawable.btn_wig_hover);
                break;
                
            case R.id.mouth_btn :
				hideAllGalleries();
				selectedCategory = 6;
				findViewById(R.id.galley_mouth_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.mouth_btn).setBackgroundResource(R.drawable.btn_mouth_hover);
                break;

		}
	}

	/**
	 * Hides all six gallery layouts and restores every button's normal background, leaving no
	 * category visible until the caller shows one.
	 */
	private void hideAllGalleries() {
		findViewById(R.id.galley_cap_layout).setVisibility(View.GONE);
		findViewById(R.id.galley_goggle_layout).setVisibility(View.GONE);
		findViewById(R.id.galley_crown_layout).setVisibility(View.GONE);
		findViewById(R.id.galley_mustaches_layout).setVisibility(View.GONE);
		findViewById(R.id.galley_wig_layout).setVisibility(View.GONE);
		findViewById(R.id.galley_mouth_layout).setVisibility(View.GONE);
		
		findViewById(R.id.cap_btn).setBackgroundResource(R.drawable.btn_cap);
		findViewById(R.id.crown_btn).setBackgroundResource(R.drawable.btn_crown);
		findViewById(R.id.goggle_btn).setBackgroundResource(R.drawable.btn_goggle);
		findViewById(R.id.mustache_btn).setBackgroundResource(R.drawable.btn_mustache);
		findViewById(R.id.wig_btn).setBackgroundResource(R.drawable.btn_wig);
		findViewById(R.id.mouth_btn).setBackgroundResource(R.drawable.btn_mouth);
	}

	/**
	 * Wraps the bitmap in a new BitmapSticker, appends it, and hands the whole list to
	 * PhotoSortrView again; invalidate then asks for a redraw so the new sticker appears.
	 */
	private void addSticker(Bitmap bitmap) {
	
		stickers.add(new BitmapSticker(bitmap));
		photoSortrView.loadImages(this, stickers);
		photoSortrView.invalidate();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The D-pad centre key goes to PhotoSortrView and is consumed by returning true; every
        // other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            photoSortrView.onCenterPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The parent gallery is ignored: selectedCategory chooses the id array and position
		// indexes it. For example, after the crown button sets category 2, tapping position 3
		// decodes crown_4 and adds it as a sticker.
		Bitmap bmp =null;
		if (selectedCategory == 1) {
			bmp = BitmapFactory.decodeResource(getResources(), capIds[position]);
			Log.i("Bitmap",""+bmp);
			addSticker(bmp);
		} else if (selectedCategory == 2) {
			bmp = BitmapFactory.decodeResource(getResources(), crownIds[position]);
			Log.i("Bitmap",""+bmp);
			addSticker(bmp);
		} else if (selectedCategory == 3) {
			bmp = BitmapFactory.decodeResource(getResources(), goggleIds[position]);
			addSticker(bmp);
		} else if (selectedCategory == 4){
			bmp = BitmapFactory.decodeResource(getResources(),  mustacheIds[position]);
			addSticker(bmp);
		} else if (selectedCategory == 5){
			bmp = BitmapFactory.decodeResource(getResources(),  wigIds[position]);
			addSticker(bmp);
		} else if (selectedCategory == 6){
			bmp = BitmapFactory.decodeResource(getResources(),  mouthIds[position]);
			addSticker(bmp);
		}	
		
	}

	@Override
	protected void onStart() {
		super.onStart();

		// This makes the photo area a square with sides equal to the screen width, centred in its
		// parent. For example, a 720-pixel-wide screen gives a 720x720 area, so the saved JPEG is
		// square. Because this runs in onStart, the size is applied
		// again each time the activity becomes visible. screenWidth is always set in onCreate
		// before this runs.
		RelativeLayout.LayoutParams photoLayoutParam = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
		photoLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		photoLayout.setLayoutParams(photoLayoutParam);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// adView may be null, so each lifecycle hook checks it before forwarding resume, pause or
		// destroy.
		if (bannerAds.adView != null) {
			bannerAds.adView.resume();
		}
		
	}

	@Override
	public void onPause() {

		// The ad is paused before super.onPause and destroyed before super.onDestroy, while resume
		// runs after super.onResume.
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
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// This only delegates, so Back closes the editor without saving and without the
		// interstitial that Cancel shows.
		super.onBackPressed();
	}
}
