package org.melroza.henker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class leaderBoard extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leader_board);
		
		//Button for showing information about application in facebook
		((ImageButton) findViewById(R.id.button_fb)).setOnClickListener(new FacebookClickListener(this));
			
		//Button for going back to main menu  
		((ImageButton) findViewById(R.id.button_back)).setOnClickListener(new LeaderBoardBackListener(this));

		//grab the text view with result	
		TextView resultText=(TextView)findViewById(R.id.textViewLeaderBoard);
		//grab layout with progress bar
		LinearLayout progressLayout=(LinearLayout)findViewById(R.id.progressBarFrame);
		// The progress frame shows at natural height until LeaderBoardLoader collapses it to zero
		// height when the text arrives.
		progressLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LeaderBoardLoader loader = new LeaderBoardLoader();
		// Order matters: the loader casts the first argument to TextView and the second to
		// LinearLayout.
		loader.execute(resultText, progressLayout);
	}
}
