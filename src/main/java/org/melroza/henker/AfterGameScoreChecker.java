package org.melroza.henker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// Check automaticaly if the score is in the top list
// Result is decided in onResultReady...
class AfterGameScoreChecker extends ResultTask {

	final leaderBoardAfterGame afterGame;
	
	AfterGameScoreChecker(leaderBoardAfterGame afterGame, Activity caller) {	
		super(caller);
		
		this.afterGame = afterGame;
	}


	@Override
	public void onResultReady(String result) {
				
		prefs = activity.getSharedPreferences("game_preferencies", Context.MODE_PRIVATE);
		
		//got the top list limit
		int topScoreLimit = new TopScoreReader().getTopScoreLimit();
		int playerScore = prefs.getInt("score", 0);
		
		// The comparison is strict, so a score equal to the limit, or zero, goes to the not-in-top
		// screen.
		if ((playerScore > 0) && (playerScore > topScoreLimit))
		{
			//player made it into the top list
			Intent intent = new Intent(activity, leaderBoardInTop.class);
			// Both branches use request code 0.
			activity.startActivityForResult(intent, 0);
			
		}
		else
		{
			//player did not make it into the top list
			Intent intent = new Intent(activity, leaderBoardNotInTop.class);
			activity.startActivityForResult(intent, 0);
		}

	}
}
