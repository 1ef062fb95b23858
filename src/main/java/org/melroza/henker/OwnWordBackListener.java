/*
 * Handles clicks on the back button of the own word screen by finishing the ownWord activity it
 * was built with.
 */
package org.melroza.henker;

import android.view.View;

// Own word back button listener
class OwnWordBackListener implements View.OnClickListener {

	final ownWord owner;
	
	OwnWordBackListener(ownWord owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		// Closes the own word screen and returns to the start screen.
		owner.finish();
	}
}
