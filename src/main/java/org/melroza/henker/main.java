/*
 * Main menu activity. It loads the sound flag and the selected word group from game_preferencies
 * and wires each button and the group spinner to a small listener class. Each listener calls back
 * into the package-private methods here, which open the game, own-word, about and leaderboard
 * screens. The prefs, editor, soundButton and selectedGroup fields are shared with those
 * listeners, so onCreate must set them before any click or selection arrives. The n.a() result is
 * called with this in onCreate and again in onDestroy.
 */
package org.melroza.henker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

public class main extends Activity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	ImageButton soundButton;
	
	/**
	 * Spinner position of the chosen word group, mirrored in preferences under selectedGroup; it
	 * is 0 when nothing is stored.
	 */
	int selectedGroup;

    final void startGame() 
    {

    	// Position 0 leads to the own-word entry screen, and any higher position starts the game
    	// directly; for example, position 2 opens game.
    	if (selectedGroup > 0)
    	{
    		Intent intent = new Intent(this, game.class);
    		startActivity(intent);
    	}
    	else
    	{
	    	Intent intent = new Intent(this, ownWord.class);
	    	startActivity(intent);
    	}
    	
    }
    
    final void showAbout() 
    {
    	Intent intent = new Intent(this, about.class);
    	startActivity(intent);
    }
    
    final void toggleSound() {
    	
        // The flag defaults to true when unset, so the first click on a fresh install turns sound
        // off.
        Boolean sounds = prefs.getBoolean("sounds", true);
        
    	if (!sounds)
    	{
        	// The last argument records the new state: 1 when turning sound on, 0 when turning it
        	// off.
        	com.google.b.a.a.n.b().a("Clicks", "Button", "Sount", 1l);   		
    		editor.putBoolean("sounds", true);
    		soundButton.setImageResource(R.drawable.btn_sound_on);
    	}
    	else
    	{
        	com.google.b.a.a.n.b().a("Clicks", "Button", "Sount", 0l);   		
    		editor.putBoolean("sounds", false);	
    		soundButton.setImageResource(R.drawable.btn_sound_off);
    	}    		
    	
    	// A single commit after either branch stores the new flag before the next read in
    	// toggleSound or onCreate.
    	editor.commit();	    	
    }
    
    final void showLeaderBoard() 
    {
    	Intent intent = new Intent(this, leaderBoard.class);
    	startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {

        super.onCreate(savedInstanceState);
        
    	com.google.b.a.a.n.a().a(this);
        
        setContentView(R.layout.main);      

	    ThemeApplier.apply(this);

        // The editor is created once here and reused by toggleSound and MainGroupSelectListener,
        // each of which commits after its writes.
        prefs = getSharedPreferences("game_preferencies", MODE_PRIVATE);  
        editor = prefs.edit();  
        
        selectedGroup = prefs.getInt("selectedGroup", 0);
        
        Boolean sounds = prefs.getBoolean("sounds", true);
 
		ImageButton startGame = (ImageButton) findViewById(R.id.button_start);
		startGame.setOnClickListener(new MainStartListener(this));

		ImageButton fb = (ImageButton) findViewById(R.id.button_fb);
		fb.setOnClickListener(new MainFacebookListener(this));
		
		ImageButton about = (ImageButton) findViewById(R.id.button_info);
		about.setOnClickListener(new MainAboutListener(this));

		//sound button
		soundButton = (ImageButton) findViewById(R.id.button_sound);
		soundButton.setOnClickListener(new MainSoundListener(this));
		
		// The button image starts out matching the stored flag, and toggleSound keeps the two in
		// step afterwards.
		if (sounds)		
			soundButton.setImageResource(R.drawable.btn_sound_on);
		else
			soundButton.setImageResource(R.drawable.btn_sound_off);			
		

		Spinner sel = (Spinner) findViewById(R.id.spinner_groups);
		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.valid_groups, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		sel.setAdapter(adapter);
		// The position is restored before the listener is attached. If the spinner still reports
		// this selection to MainGroupSelectListener, it only rewrites the same stored position and
		// randomGroup value.
		sel.setSelection(selectedGroup);
		
		sel.setOnItemSelectedListener(new MainGroupSelectListener(this));

		ImageButton score = (ImageButton) findViewById(R.id.button_score);
		score.setOnClickListener(new MainScoreListener(this));
			
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		com.google.b.a.a.n.a().b(this);
	}
    
}
