/*
 * Sets the window background of the given activity to the app's background color.
 */
package org.melroza.henker;

import android.app.Activity;

// Gives every screen the same look; called after setContentView
class ThemeApplier {

	static void apply(Activity activity) {
		activity.getWindow().setBackgroundDrawableResource(R.color.background);
	}
}
