package com.dorsato.facechanger;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Dialog showing the help1_activity layout.
 */
public final class HelpDialog extends Dialog {
	public HelpDialog(Context context) {
		super(context);
	}

	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// A window feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help1_activity);
	}
}
