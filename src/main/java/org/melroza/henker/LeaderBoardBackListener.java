/*
 * Closes the leaderboard activity it was built with when its view is clicked, so the screen below
 * it on the back stack shows again.
 */
package org.melroza.henker;

import android.view.View;

// Finish click listener for leaderboard
class LeaderBoardBackListener implements View.OnClickListener {

	final leaderBoard activity;
	
	LeaderBoardBackListener(leaderBoard activity) {
		
		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
