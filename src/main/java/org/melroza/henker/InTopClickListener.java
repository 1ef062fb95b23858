/*
 * Forwards a click to the in-top leaderboard activity's saveName and holds no state beyond that
 * activity reference.
 */
package org.melroza.henker;

import android.view.View;

// click save score in top listener
class InTopClickListener implements View.OnClickListener {

	final leaderBoardInTop activity;
	
	InTopClickListener(leaderBoardInTop activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.saveName();
	}

}
