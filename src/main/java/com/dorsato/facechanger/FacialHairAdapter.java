/*
 * Backs a gallery strip of facial-hair pictures: four beard drawables followed by 33 moustache
 * drawables. It hands out a new 70 by 70 ImageView for each position.
 */
package com.dorsato.facechanger;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class FacialHairAdapter extends BaseAdapter {

	private Context context;

	/**
	 * There are 37 entries: positions 0 to 3 are beards and 4 to 36 are moustaches, so position 4
	 * shows moustaches_1.
	 */
	private Integer[] images = { R.drawable.beared_1, R.drawable.beared_2,
			R.drawable.beared_3, R.drawable.beared_4, R.drawable.moustaches_1,
			R.drawable.moustaches_2, R.drawable.moustaches_3,
			R.drawable.moustaches_4, R.drawable.moustaches_5,
			R.drawable.moustaches_6, R.drawable.moustaches_7,
			R.drawable.moustaches_8, R.drawable.moustaches_9,
			R.drawable.moustaches_10, R.drawable.moustaches_11,
			R.drawable.moustaches_12, R.drawable.moustaches_13,
			R.drawable.moustaches_14, R.drawable.moustaches_15,
			R.drawable.moustaches_16, R.drawable.moustaches_17,
			R.drawable.moustaches_18, R.drawable.moustaches_19,
			R.drawable.moustaches_20, R.drawable.moustaches_21,
			R.drawable.moustaches_22, R.drawable.moustaches_23,
			R.drawable.moustaches_24, R.drawable.moustaches_25,
			R.drawable.moustaches_26, R.drawable.moustaches_27,
			R.drawable.moustaches_28, R.drawable.moustaches_29,
			R.drawable.moustaches_30, R.drawable.moustaches_31,
			R.drawable.moustaches_32, R.drawable.moustaches_33 };

	public FacialHairAdapter(Context c) {
		context = c;
	}

	public final int getCount() {
		return images.length;
	}

	/**
	 * Both item and id are the bare position; nothing ties an id to a particular drawable.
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
	 * Builds a new ImageView every time instead of recycling convertView. Any position outside 0
	 * to 36 throws ArrayIndexOutOfBoundsException.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(images[position]);
		// Gallery sizes are raw pixels; FIT_XY then stretches the picture to fill the square
		// regardless of its own proportions.
		imageView.setLayoutParams(new Gallery.LayoutParams(70, 70));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		return imageView;
	}

	/**
	 * No observer is kept, so notifyDataSetChanged has no effect on a bound view.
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
