/*
 * On click, makes the fixed "Clicks", "Button", "Score" call, then has the main activity open the
 * leaderboard through showLeaderBoard.
 */
package org.melroza.henker;

import android.view.View;

// Score button listener
class MainScoreListener implements View.OnClickListener {

	final main owner;
	
	MainScoreListener(main owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
    	com.google.b.a.a.n.b().a("Clicks", "Button", "Score", 0l);
    	owner.showLeaderBoard();
	}
}
