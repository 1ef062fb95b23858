/*
 * Handles the outcome of a score submission made from the in-top screen. On failure it shows a
 * toast and stretches the name-input layout to full size again; on success it opens the full
 * leaderboard. inputLayout and hostActivity come from ScoreSubmitTask.
 */
package org.melroza.henker;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

// Submit your score (in top) task
class InTopScoreSubmitTask extends ScoreSubmitTask {

	final leaderBoardInTop activity;
	
	InTopScoreSubmitTask(leaderBoardInTop activity, Activity caller
			, LinearLayout usernameInput, LinearLayout progressBar) {
		super(caller, usernameInput, progressBar);
		
		this.activity = activity;
	}

	@Override
	public void onSubmitResult(Boolean result) {
			
    	if (!result)
    	{
    		//show error
         	Toast.makeText(activity.getApplicationContext(), "Score sa nepodarilo odosla\u0165 na server.", Toast.LENGTH_LONG).show();
         	
         	//show text back
         	inputLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    	}
    	else
    	{
    		Intent intent = new Intent(hostActivity, leaderBoard.class);
    		// Request code 0 is used here, as in the other screens' startActivityForResult calls.
    		activity.startActivityForResult(intent, 0);
    	}
	}

}
