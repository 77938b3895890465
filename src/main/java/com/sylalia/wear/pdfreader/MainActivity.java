package com.sylalia.wear.pdfreader;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: clears this app's notifications and shows the newest received PDF.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ReceiverService.clearNotifications(this);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new PdfRendererBasicFragment()).commit();
		}
	}
}
