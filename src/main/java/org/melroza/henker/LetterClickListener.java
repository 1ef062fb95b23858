package org.melroza.henker;

import android.view.View;

//add for every letter button its own click listener
class LetterClickListener implements View.OnClickListener {

	final game activity;

	LetterClickListener (game activity) {
		this.activity = activity;
	}

	/**
	 * One instance per key, each forwarding the pressed key to onLetterPressed.
	 */
	@Override
	public void onClick(View v) {
	   //call letter pressed method
			activity.onLetterPressed(v);
	}
}
