/*
 * Feeds a gallery strip with the 36 crown pictures. It builds one new 70 by 70 ImageView per
 * position and uses the position itself as both item and id.
 */
package com.dorsato.facechanger;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class CrownAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Display order; valid positions are 0 to 35, with position 0 showing crown_1.
	 */
	private Integer[] images = { R.drawable.crown_1, R.drawable.crown_2,
			R.drawable.crown_3, R.drawable.crown_4, R.drawable.crown_5,
			R.drawable.crown_6, R.drawable.crown_7, R.drawable.crown_8,
			R.drawable.crown_9, R.drawable.crown_10, R.drawable.crown_11,
			R.drawable.crown_12, R.drawable.crown_13, R.drawable.crown_14,
			R.drawable.crown_15, R.drawable.crown_16, R.drawable.crown_17,
			R.drawable.crown_18, R.drawable.crown_19, R.drawable.crown_20,
			R.drawable.crown_21, R.drawable.crown_22, R.drawable.crown_23,
			R.drawable.crown_24, R.drawable.crown_25, R.drawable.crown_26,
			R.drawable.crown_27, R.drawable.crown_28, R.drawable.crown_29,
			R.drawable.crown_30, R.drawable.crown_31, R.drawable.crown_32,
			R.drawable.crown_33, R.drawable.crown_34, R.drawable.crown_35,
			R.drawable.crown_36 };

	public CrownAdapter(Context c) {
		context = c;
	}

	public final int getCount() {
		return images.length;
	}

	/**
	 * Item and id are both the position, so an id names a slot rather than a picture.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final int getViewTypeCount() {
		return 0;
	}

	public final View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return null;
	}

	public final int getItemViewType(int position) {
		return 0;
	}

	public final boolean hasStableIds() {
		return false;
	}

	public final boolean isEmpty() {
		return false;
	}

	/**
	 * convertView is not reused; each call builds a fresh ImageView. A position of 36 or more, or
	 * below 0, throws ArrayIndexOutOfBoundsException.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(images[position]);
		// Sizes are in pixels, and FIT_XY stretches the drawable to exactly 70 by 70, ignoring its
		// aspect ratio.
		imageView.setLayoutParams(new Gallery.LayoutParams(70, 70));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		return imageView;
	}

	/**
	 * Observers are not stored, so data-change notifications reach nobody.
	 */
	public final void registerDataSetObserver(
			DataSetObserver observer) {

	}

	public final void unregisterDataSetObserver(
			DataSetObserver observer) {

	}
}
