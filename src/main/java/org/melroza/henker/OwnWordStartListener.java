/*
 * Handles clicks on the start button of the own word screen by passing all of the work on to
 * submitWord of the ownWord activity it holds.
 */
package org.melroza.henker;

import android.view.View;

// Own word start button listener
class OwnWordStartListener implements View.OnClickListener {

	final ownWord owner;
	
	OwnWordStartListener(ownWord owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		// The word is checked, stored and the game started inside submitWord.
		owner.submitWord();
	}
}
