package com.dorsato.facechanger;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Dialog showing the help1_activity layout.
 */
public final class HelpDialog extends Dialog {
	public HelpDialog(Context context) {
		super(context);
	}

	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
		requestWindowFeature(1);
		setContentView(R.layout.help1_activity);
	}
}
