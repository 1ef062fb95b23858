/*
 * Shows the screen for a game whose score did not reach the top list. onCreate wires the two
 * buttons, applies the theme and starts LeaderBoardLoader with the leaderboard text view and the
 * progress frame. It then resets the stored score to 0 in game_preferencies, the same file
 * AfterGameScoreChecker reads the score from.
 */
package org.melroza.henker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class leaderBoardNotInTop extends Activity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.not_in_top);

		ImageButton fb = (ImageButton) findViewById(R.id.button_fb);
		fb.setOnClickListener(new NotInTopFacebookListener(this));
		
		ImageButton back = (ImageButton) findViewById(R.id.button_back);
		back.setOnClickListener(new NotInTopBackListener(this));
		
        prefs = getSharedPreferences("game_preferencies", MODE_PRIVATE);
        editor = prefs.edit();
		
		ThemeApplier.apply(this);		

		TextView text = (TextView) findViewById(R.id.textViewLeaderBoard);
        LinearLayout layout = (LinearLayout) findViewById(R.id.progressBarFrame);

        // The progress frame is set to full width and content height before the loader starts.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
		
		new LeaderBoardLoader().execute(text, layout);

		// Once the score is 0, a later AfterGameScoreChecker check fails its playerScore > 0 test,
		// so this finished game is never treated as a top entry.
		editor.putInt("score", 0);
		editor.commit();
	}	
	

		

}
