/*
 * Finishes the not-in-top activity on click, taking it off the back stack so the previous screen
 * shows.
 */
package org.melroza.henker;

import android.view.View;

// back click listener not in top
class NotInTopBackListener implements View.OnClickListener {

	final leaderBoardNotInTop activity;
	
	NotInTopBackListener(leaderBoardNotInTop activity) {
		
		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
