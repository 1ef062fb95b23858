/*
 * Lets the player type a custom word for the game. onCreate binds the start and back buttons to
 * listener classes, sets a custom font on the back label and keeps the EditText for submitWord.
 * submitWord checks the text and, only when every check passes, commits it under ownWord in
 * game_preferencies and starts the game activity.
 */
package org.melroza.henker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class ownWord extends Activity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Last committed word, or the own_word_default string when none has been stored.
	 */
	String savedWord;
	
	EditText wordInput;
	
	final void submitWord()
    {
    	String word = wordInput.getText().toString();
    	
    	// The checks run in order, and the first one that fails shows its toast and returns
    	// without saving.
    	if (word.length() < 1)
    	{
         	Toast.makeText(getApplicationContext(), getString(R.string.type_own_word), Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	// Removing every ASCII letter and space leaves only disallowed characters. For example,
    	// "ab1 c" leaves "1" and is rejected, and accented letters are rejected the same way.
    	String invalid = word.replaceAll("[a-zA-Z ]", "");
    		    	
    	//string contains invalid values
    	if (invalid.length() > 0)
    	{
         	Toast.makeText(getApplicationContext(), getString(R.string.wrong_characters_typed), Toast.LENGTH_LONG).show();
    		return;
    	}
    	   
    	// Letters and spaces have already been checked, so stripping spaces leaves nothing only
    	// for all-space input such as "   ".
    	String empty = word.replaceAll(" ", "");
    	
    	//contains only spaces
    	if (empty.length() == 0)
    	{
         	Toast.makeText(getApplicationContext(), getString(R.string.empty_characters_typed), Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	// The length counts spaces: 20 characters are accepted and 21 are rejected.
    	if (word.length() > 20)
    	{
         	Toast.makeText(getApplicationContext(), getString(R.string.maximal_length), Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	// The word is committed before the game activity starts.
    	editor.putString("ownWord", word);
    	editor.commit();
    	
		Intent intent = new Intent(this, game.class);
		startActivity(intent);    	
    }
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.own_word);
	    
	    ThemeApplier.apply(this);
	    
        prefs = getSharedPreferences("game_preferencies", MODE_PRIVATE);  
        editor = prefs.edit();
	    	
		savedWord = prefs.getString("ownWord", getString(R.string.own_word_default));	
					
		ImageButton but = (ImageButton) findViewById(R.id.button_start_ow);
	    but.setOnClickListener(new OwnWordStartListener(this));

	    but = (ImageButton) findViewById(R.id.image_button_back);
	    but.setOnClickListener(new OwnWordBackListener(this));
	    
	    // The font is loaded from the app assets and applied only to the back-button label.
	    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/MEgalopolisExtra.otf");
	    
	    TextView txt = (TextView) findViewById(R.id.text_button_back);
	    txt.setTypeface(tf);
	    
	    wordInput = (EditText) findViewById(R.id.ownWordText);	    
	}

}
