/*
 * Supplies a gallery strip of 47 goggle pictures and builds one ImageView per position. Unlike the
 * square thumbnails of the other strips, these are 70 pixels wide by 30 high.
 */
package com.dorsato.facechanger;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class GoggleAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Display order; positions run from 0 to 46, so position 46 shows goggle_47.
	 */
	private Integer[] images = { R.drawable.goggle_1, R.drawable.goggle_2,
			R.drawable.goggle_3, R.drawable.goggle_4, R.drawable.goggle_5,
			R.drawable.goggle_6, R.drawable.goggle_7, R.drawable.goggle_8,
			R.drawable.goggle_9, R.drawable.goggle_10, R.drawable.goggle_11,
			R.drawable.goggle_12, R.drawable.goggle_13, R.drawable.goggle_14,
			R.drawable.goggle_15, R.drawable.goggle_16, R.drawable.goggle_17,
			R.drawable.goggle_18, R.drawable.goggle_19, R.drawable.goggle_20,
			R.drawable.goggle_21, R.drawable.goggle_22, R.drawable.goggle_23,
			R.drawable.goggle_24, R.drawable.goggle_25, R.drawable.goggle_26,
			R.drawable.goggle_27, R.drawable.goggle_28, R.drawable.goggle_29,
			R.drawable.goggle_30, R.drawable.goggle_31, R.drawable.goggle_32,
			R.drawable.goggle_33, R.drawable.goggle_34, R.drawable.goggle_35,
			R.drawable.goggle_36, R.drawable.goggle_37, R.drawable.goggle_38,
			R.drawable.goggle_39, R.drawable.goggle_40, R.drawable.goggle_41,
			R.drawable.goggle_42, R.drawable.goggle_43, R.drawable.goggle_44,
			R.drawable.goggle_45, R.drawable.goggle_46, R.drawable.goggle_47 };

	public GoggleAdapter(Context c) {
		context = c;
	}

	public final int getCount() {
		return images.length;
	}

	/**
	 * Returns the position, boxed, rather than the drawable id; getItemId returns the same number.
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
	 * A fresh ImageView is made on each call, and convertView is never used. Positions outside 0
	 * to 46 throw ArrayIndexOutOfBoundsException from the array lookup.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(images[position]);
		// FIT_XY stretches each drawable to exactly 70 by 30 raw pixels, so a picture with another
		// aspect ratio is distorted rather than letterboxed.
		imageView.setLayoutParams(new Gallery.LayoutParams(70, 30));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		return imageView;
	}

	/**
	 * Registrations are discarded, so no observer hears of data changes.
	 */
	public final void registerDataSetObserver(
			DataSetObserver observer) {

	}

	public final void unregisterDataSetObserver(
			DataSetObserver observer) {

	}

	public final View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return null;
	}
}
