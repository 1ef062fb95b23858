package org.melroza.henker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * Started by game for a result when lives run out; game clears the stored score once this activity
 * returns.
 */
public class leaderBoardAfterGame extends Activity {

	SharedPreferences prefs;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When any activity started from here returns, this one closes too, handing control back
		// to game.
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    
		//prepare the view
		setContentView(R.layout.load_score_status);

		//Button for showing information about application in facebook
		((ImageButton) findViewById(R.id.button_fb)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//Log event to Analytics
				com.google.b.a.a.n.b().a("Clicks", "Button", "FB",  0L);

				//open the Facebook page
				String urlString = getString(R.string.fb_url);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(urlString));
				startActivity(intent);
						
			}
		});

		//get preferencies file by name
		prefs = getSharedPreferences("game_preferencies", MODE_PRIVATE);
		
		//check the score of the finished game
		
		AfterGameScoreChecker checker = new AfterGameScoreChecker(this, this);
		// Runs once: when this screen shows again on the way back, it only closes.
		checker.execute(this);		
	}
		
	

}
