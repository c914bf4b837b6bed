/*
 * Lets a finger draw on a photo file and writes the result back over that file. onCreate decodes
 * the file into a mutable bitmap and adds a PaintView, which maps touches into bitmap pixels,
 * shows the stroke in progress and burns it into the bitmap when the finger lifts. The one shared
 * paint carries the colour that pickColor sets from the dialog. Done compresses the bitmap over
 * the original path and then hands that path on.
 */
package com.dorsato.facechanger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo whose path comes in the "ImageUri" extra and lets a finger paint on it in the
 * colour chosen with ColorPickerDialog. Done saves the painted photo over the same file and opens
 * the share screen with that path.
 */
public class FingerPaintingActivity extends Activity implements View.OnClickListener,
		ColorPickerDialog.OnColorSelectedListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String imagePath;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finger_painting);

		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		// The stroke is built in bitmap pixels, so this width is 8 photo pixels and looks wider or
		// thinner on screen by the fit scale.
		paint.setStrokeWidth(8);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);

		imagePath = getIntent().getStringExtra("ImageUri");
		// The decoded bitmap is immutable, so strokes go onto a mutable copy.
		bitmap = BitmapFactory.decodeFile(imagePath).copy(Bitmap.Config.ARGB_8888, true);
		((ViewGroup) findViewById(R.id.paintArea)).addView(new PaintView(this));

		findViewById(R.id.colour).setOnClickListener(this);
		findViewById(R.id.paintDone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.colour) {
			new ColorPickerDialog(this, this).show();
		} else if (v.getId() == R.id.paintDone) {
			try {
				FileOutputStream out = new FileOutputStream(imagePath);
				// The file is rewritten as quality 90 JPEG, whatever format it held before.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "changes could not be saved", Toast.LENGTH_SHORT).show();
				// On failure the screen stays open with its strokes kept, and no share screen
				// opens.
				return;
			}
			Intent shareIntent = new Intent(this, ShareActivity.class);
			shareIntent.putExtra("ImageUri", imagePath);
			startActivity(shareIntent);
			finish();
		}
	}

	@Override
	public void pickColor(int color) {
		paint.setColor(color);
	}

	/**
	 * Shows the photo fitted in the view; a finger's stroke is drawn onto the photo itself when
	 * the finger goes up.
	 */
	private class PaintView extends View {
		private final Matrix toView = new Matrix();
		private final Matrix toBitmap = new Matrix();
		private final Path path = new Path();

		PaintView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Fits the photo inside the view without cropping and centres the spare room. For a
			// 320x320 photo in a 320x480 view, scale is min(1, 1.5) = 1 and the shift is (0, 80).
			float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
			toView.setScale(scale, scale);
			toView.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
			// The inverse carries touch points from view pixels back to photo pixels.
			toView.invert(toBitmap);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.concat(toView);
			canvas.drawBitmap(bitmap, 0, 0, null);
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float[] point = { event.getX(), event.getY() };
			toBitmap.mapPoints(point);
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				path.reset();
				path.moveTo(point[0], point[1]);
				break;
			case MotionEvent.ACTION_MOVE:
				path.lineTo(point[0], point[1]);
				break;
			case MotionEvent.ACTION_UP:
				path.lineTo(point[0], point[1]);
				// Drawn into the bitmap in whatever colour the paint has now, then cleared so
				// onDraw does not draw it a second time.
				new Canvas(bitmap).drawPath(path, paint);
				path.reset();
				break;
			}
			invalidate();
			return true;
		}
	}
}
