/*
 * Activity that only shows the about layout and then gives it the shared window background through
 * ThemeApplier.
 */
package org.melroza.henker;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows information about the application.
 */
public class about extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		ThemeApplier.apply(this);
	}
}
