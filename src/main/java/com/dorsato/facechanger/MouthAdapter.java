/*
 * Supplies a Gallery with one stretched ImageView per mouth drawable, 43 entries in all. getItem
 * and getItemId both return the position itself, so a click handler receives the index into the
 * list directly.
 */
package com.dorsato.facechanger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over the mouth drawables, entry for entry as EditPhoto.mouthIds (mouth_38
 * stands twice there), so a position is an index into both.
 */
public final class MouthAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Because mouth_38 fills two places, positions from 38 on show the drawable of the same
	 * number, while earlier positions show the number plus one. Position 10 shows mouth_11 and
	 * position 40 shows mouth_40.
	 */
	private Integer[] images = { R.drawable.mouth_1, R.drawable.mouth_2, R.drawable.mouth_3,
			R.drawable.mouth_4, R.drawable.mouth_5, R.drawable.mouth_6,
			R.drawable.mouth_7, R.drawable.mouth_8, R.drawable.mouth_9,
			R.drawable.mouth_10, R.drawable.mouth_11, R.drawable.mouth_12,
			R.drawable.mouth_13, R.drawable.mouth_14, R.drawable.mouth_15,
			R.drawable.mouth_16, R.drawable.mouth_17, R.drawable.mouth_18,
			R.drawable.mouth_19, R.drawable.mouth_20, R.drawable.mouth_21,
			R.drawable.mouth_22, R.drawable.mouth_23, R.drawable.mouth_24,
			R.drawable.mouth_25, R.drawable.mouth_26, R.drawable.mouth_27,
			R.drawable.mouth_28, R.drawable.mouth_29, R.drawable.mouth_30,
			R.drawable.mouth_31, R.drawable.mouth_32, R.drawable.mouth_33,
			R.drawable.mouth_34, R.drawable.mouth_35, R.drawable.mouth_36,
			R.drawable.mouth_37, R.drawable.mouth_38, R.drawable.mouth_38,
			R.drawable.mouth_39, R.drawable.mouth_40, R.drawable.mouth_41,
			R.drawable.mouth_42 };

	public MouthAdapter(Context c) {
		context = c;
	}

	public final int getCount() {
		return images.length;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		// A fresh ImageView is made on every call and convertView is never reused; the size is in
		// raw pixels, not scaled by screen density.
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(images[position]);
		// Mouths are wider than high: 70x35 pixels, FIT_XY stretching the drawable to fill it.
		imageView.setLayoutParams(new Gallery.LayoutParams(70, 35));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		return imageView;
	}
}
