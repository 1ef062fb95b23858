/*
 * Collects a player name and submits it together with the score saved in game_preferencies.
 * onCreate shows the name form and collapses the progress area to zero height. saveName validates
 * the typed name. Only when the name passes does it store the name, swap the form for the progress
 * area and start an InTopScoreSubmitTask. Any result from a started activity closes this screen.
 */
package org.melroza.henker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

public class leaderBoardInTop extends Activity {

	/**
	 * Read from the saved "name" preference in onCreate; saveName checks the typed input, not this
	 * field.
	 */
	String playerName;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	LinearLayout enterNameLayout;
	LinearLayout progressLayout;
	EditText nameInput; 
	
	/**
	 * Only the first failing check shows a toast: empty, then characters other than letters, dot
	 * and space, then more than 16 characters. For example "Jo_2" fails the character check,
	 * because removing the allowed characters leaves "_2".
	 */
	public void saveName() {
		
		String newPlayerName=nameInput.getText().toString();
		
		//check if the name is only of valid characters
		if (newPlayerName.length() < 1) {
				Toast.makeText(getApplicationContext(), "Zadajte meno.", Toast.LENGTH_LONG).show();
				
		}
		else if (newPlayerName.replaceAll("[a-zA-Z .]", "").length() > 0) {
				Toast.makeText(getApplicationContext(), "Použili ste nepovolené znaky.\nMožete použit iba a - z, A - Z, bodku a medzeru.", Toast.LENGTH_LONG).show();
		}
		else if (newPlayerName.length() > 16) {
			Toast.makeText(getApplicationContext(), "Maximálna dĺžka slova je 16 znakov.", Toast.LENGTH_LONG).show();
		}
		else {
			// Stored under the same "name" key that onCreate reads into playerName.
			prefsEditor.putString("name", newPlayerName);
			prefsEditor.commit();
			
			//grab player's score
			int score=prefs.getInt("score", 0);
			
			// Swaps the form for the progress area, the reverse of what onCreate sets; both
			// layouts are handed to the task.
			enterNameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
			progressLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			InTopScoreSubmitTask scoreSubmitTask = new InTopScoreSubmitTask(this, this, enterNameLayout, progressLayout); 
			// The score goes first and the name second, as the task's execute arguments.
			scoreSubmitTask.execute(score, newPlayerName);
			
		}		
	}
	

	/**
	 * Closes this screen when any started activity returns, whatever its request or result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//prepare layout
		setContentView(R.layout.in_top);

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

		//get preferencies
		prefs = this.getSharedPreferences("game_preferencies", MODE_PRIVATE);
		// Created once here and reused by saveName for every commit.
		prefsEditor = prefs.edit();

		ThemeApplier.apply(this);
		//get player name
	    playerName=prefs.getString("name", "");
	    
	    ((Button) findViewById(R.id.buttonSaveName)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				saveName();
			}
		});
	    
		// The save listener is set before these lookups. Clicks are handled on the UI thread only
		// after onCreate returns, so saveName sees them assigned.
		nameInput=(EditText)findViewById(R.id.editTextName);

		progressLayout=(LinearLayout) findViewById(R.id.progressBarLayout);
		enterNameLayout=(LinearLayout) findViewById(R.id.enterNameLayout);
		// The screen starts with the form filling it and the progress area at zero height.
		progressLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
		enterNameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

		
	}
	

}
