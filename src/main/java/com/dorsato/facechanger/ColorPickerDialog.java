/*
 * Wraps a color picker view in an alert dialog with OK and Cancel buttons. OK hands the value of
 * the picker's getColor to the listener given at construction, and Cancel dismisses the dialog.
 */
package com.dorsato.facechanger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

/**
 * Silences the deprecation warning for the FILL_PARENT values used in the constructor.
 */
@SuppressWarnings("deprecation")
public final class ColorPickerDialog extends AlertDialog {

	public interface OnColorSelectedListener {
		void pickColor(int color);
	}

	private ColorPicker picker;
	/**
	 * Must be non-null, because the OK branch calls it directly.
	 */
	private final OnColorSelectedListener callback;

	private DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int button) {
			// Both buttons share this listener, and the neutral value falls to default.
			switch (button) {
			case DialogInterface.BUTTON_POSITIVE:
				int color = picker.getColor();
				callback.pickColor(color);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	public ColorPickerDialog(Context context,
			OnColorSelectedListener listener) {
		super(context);
		callback = listener;
		// The picker fills a centred, full-size RelativeLayout, and setView installs that layout
		// as the dialog's body.
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		picker = new ColorPicker(context);
		picker.init();
		layout.addView(picker, params);

		setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), okClickListener);

		setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
				okClickListener);
		setView(layout);
	}
}
