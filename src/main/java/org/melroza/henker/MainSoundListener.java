/*
 * Passes a click to main.toggleSound, which flips the stored sounds flag and the button image.
 */
package org.melroza.henker;

import android.view.View;

// Click listener to toggle sounds
class MainSoundListener implements View.OnClickListener {

	final main owner;
	
	MainSoundListener(main owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		owner.toggleSound();
	}
}
