package org.melroza.henker;

import android.view.View;

//add for every letter button its own click listener
class LetterClickListener implements View.OnClickListener {

	final game g;

	LetterClickListener (game g) {
		this.g = g;
	}

	/**
	 * One instance per key, each forwarding the pressed key to onLetterPressed.
	 */
	@Override
	public void onClick(View b) {
	   //call letter pressed method
			g.onLetterPressed(b);
	}
}
