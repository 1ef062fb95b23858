package org.melroza.henker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Activity for one hangman round at a time. With selectedGroup other than 0 (categories mode),
 * score and lives are kept in the "game_preferencies" preferences. Group 0 plays ownWord and shows
 * neither.
 */
public class game extends Activity {

	/**
	 * Preferencies for saving and loading
	 */
	SharedPreferences prefs;
	
	/**
	 * Preferencies editor for saving
	 */
	SharedPreferences.Editor prefsEditor;
	
	/**
	 * Button for starting new game
	 */
	ImageButton newGameButton;

	/**
	 * Background resources for letter buttons
	 */
	int keyBackgrounds[];
	
	/**
	 * Backgrounds of correctly pressed letter buttons
	 */
	int keyOkBackgrounds[];

	/**
	 * State of letter buttons (true if used)
	 */
	boolean keyboardState [] = new boolean [26];

	/**
	 * Letter from letter buttons should be built first time only
	 */
	boolean keyboardBuilt = false;

	/**
	 * Container for building the keyboard
	 */
	LinearLayout keyboardContainer;
	
	/**
	 * Container for new game and back buttons
	 */
	LinearLayout buttonsContainer;

	/**
	 * Container for creating letter views in it
	 */
	LinearLayout hiddenContainer;
	
	/**
	 * Letter views of the hidden word
	 */
	TextView [] letterViews;

	/**
	 * Characters currently shown for the hidden word
	 */
	char hiddenChars[];
	
	/**
	 * Holds the score, loaded and saved
	 */
	int score;

	/**
	 * Holds the lives number, loaded and saved
	 */
	int lives;
	
	/**
	 * Score TextView on the screen
	 */
	TextView scoreText;

	/**
	 * Lives TextView on the screen
	 */
	TextView livesText;
	
	/**
	 * Image of the hangman
	 */
	ImageView hangmanImage;

	/**
	 * Image of the game result
	 */
	ImageView resultImage;

	/**
	 * Non-used letters of the hidden word
	 */
	int lettersCount;

	/**
	 * Count of made wrong action (press of wrong button)
	 */
	int wrongCount;

	/**
	 * Typeface for the title
	 */
	Typeface titleTypeface;

	/**
	 * Indices of words already used
	 */
	ArrayList<Integer> usedIndices;

	/**
	 * Random generator for getting index of word
	 */
	Random random;

	/**
	 * Hangman images for stages of drawing
	 */
	int hangmanImages[];

	/**
	 * Array for storing word groups IDs
	 */
	int groupArrays[];

	/**
	 * Array of words for playing
	 */
	String words[];

	/**
	 * Sounds on/off
	 */
	Boolean soundsOn;

	/**
	 * Easy mode on/off
	 */
	Boolean easyMode;

	/**
	 * User defined own word
	 */
	String ownWord;
	
	/**
	 * Randomized group on/off
	 */
	boolean randomGroup;

	/**
	 * Number of selected group
	 */
	int selectedGroup;

	/**
	 * True while restoreState shows an already counted end of round again.
	 */
	boolean restoring;

	/**
	 * Selected index during gaming.
	 */
	int selection;

	/**
	 * Letter views typeface
	 */
	Typeface letterTypeface;

	/**
	 * ScrollView container.
	 */
	ScrollView scrollContainer;

	/**
	 * Inflater for creating words under hangman image.
	 */
	LayoutInflater inflater;

	/**
	 * Sound pool for effects
	 */
	private SoundPool soundPool;
	
	/**
	 * Sound ID's
	 */
	private HashMap<Integer, Integer> soundIds;
	
	/**
	 * Button for back to group select screen.
	 */
	ImageButton backButton;
	
	/**
	 * Title for game.
	 */
	TextView backText;
	
	/**
	 * Removes diacritics from word, which can be used by user.
	 * @param input Word with accented characters.
	 * @return Input word without accented characters.
	 */
	
	private String removeDiacritics(String input) {
		// Every replacement swaps one character for one character, so the result keeps the input's
		// length and indices. onLetterPressed relies on this to map a match in the stripped word
		// back to the original word and its letter views. Characters not listed pass through
		// unchanged.
		return input.replaceAll("[ÁÄ]", "A")
			.replaceAll("[Č]", "C")
			.replaceAll("[Ď]", "D")
			.replaceAll("[ÉĚË]", "E")
			.replaceAll("[Í]", "I")
			.replaceAll("[ĹĽ]", "L")
			.replaceAll("[Ň]", "N")
			.replaceAll("[ÓÔÖ]", "O")
			.replaceAll("[ŔŘ]", "R")
			.replaceAll("[Š]", "S")
			.replaceAll("[Ť]", "T")
			.replaceAll("[ÚŮÜ]", "U")
			.replaceAll("[Ý]", "Y")
			.replaceAll("[Ž]", "Z")
			.replaceAll("[áä]", "a")
			.replaceAll("[č]", "c")
			.replaceAll("[ď]", "d")
			.replaceAll("[éěëê]", "e")
			.replaceAll("[í]", "i")
			.replaceAll("[ĺľ]", "l")
			.replaceAll("[ň]", "n")
			.replaceAll("[óôö]", "o")
			.replaceAll("[ŕř]", "r")
			.replaceAll("[š]", "s")
			.replaceAll("[ť]", "t")
			.replaceAll("[úůü]", "u")
			.replaceAll("[ý]", "y")
			.replaceAll("[ž]", "z");
	}
	
	/**
	 * Loads words from selected group.
	 */
	
	private void loadWord() {
		
		//read accessible groups
		Resources res=getResources();
		// Titles are indexed by selectedGroup, so valid_groups must list them in the same order as
		// groupArrays.
		String arrayResources[] = res.getStringArray(R.array.valid_groups);
		
		if (selectedGroup == 0) {
			//load own word and set NewGame button
			// A one-element list makes pickRandomIndex always return 0.
			words=new String[] {ownWord};
			newGameButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startNewGame();
				}
			});
		}
		else {
			//if group is randomly selected
			if (randomGroup) {
				//select group which is valid by select in random way
				selectedGroup=random.nextInt(groupArrays.length-2) + 2; 
			}
			// In random mode selectedGroup was just drawn from 2 to groupArrays.length-1, skipping
			// entries 0 and 1, which hold 0 rather than an array. With 17 entries, nextInt(15)+2
			// gives 2..16.
			words = res.getStringArray(groupArrays[selectedGroup]);
			newGameButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startNewGame();
				}
			});
		}
		
		//show corresponding text in title  
		backText.setText(arrayResources[selectedGroup]);
	}
	
	/**
	 * Plays the selected stream in soundPool.
	 * @param soundId Id of stream.
	 */
	
	private void playSound(int soundId) {
	    if(soundsOn) {
		    AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);        
		    float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		    // soundId must be a key put in initSounds (1 wrong guess, 2 win, 3 loss). Any other
		    // key yields null, and unboxing it throws.
		    soundPool.play(soundIds.get(soundId), actualVolume, actualVolume, 1, 0, 1f);
	    }
	}

	/**
	 * Restores state of game from bundle after switching to landscape mode
	 * or obtaining the control again after paging of application.
	 * @param state Bundle with application state.
	 */
	
	private void restoreState(Bundle state) {
		
		//restore UI parameters
		wrongCount = state.getInt("wrong");
		// Keys must match those written in onSaveInstanceState.
		selection = state.getInt("selection");
		lettersCount = state.getInt("lettersCount");
		keyboardState = state.getBooleanArray("keyboardState");
		hiddenChars = state.getCharArray("hiddenChars");
		soundsOn = state.getBoolean("sounds");
		easyMode = state.getBoolean("easyMode");
		ownWord = state.getString("ownWord");
		score = state.getInt("score");
		selectedGroup = state.getInt("selectedGroup");

		// In all-categories mode onCreate loaded no words: load the saved group without drawing
		// a new one, which also restores the title and the new game button.
		if (randomGroup) {
			randomGroup = false;
			loadWord();
			randomGroup = true;
		}
		// The round's word as startNewGame filtered it.
		words[selection] = state.getString("word");

		// In categories mode these reread score and lives from preferences, replacing the score
		// just taken from the bundle.
		updateScoreText();
		updateLivesText();
		
		//remake letter views
		hiddenContainer.removeAllViews();

		// selection indexes words, so words must hold the same list it pointed into when the state
		// was saved.
		letterViews = new TextView [words[selection].length()];
		for (int i = 0;i<words[selection].length();i++) {
			letterViews[i] = (TextView)inflater.inflate(R.layout.letter, null);
			letterViews[i].setTypeface(letterTypeface);
			letterViews[i].setText(String.valueOf(hiddenChars[i]));
			hiddenContainer.addView(letterViews[i]);
		}

		//set button visibility and reconstruct keyboard
		hideButtons();
		// On a new Activity keyboardBuilt is false, so the keys are created from the restored
		// keyboardState and already used letters come back disabled.
		buildKeyboard();

		updateHangman();

		// Shows the end screen again if the round had already ended when the state was saved. That
		// end was already counted, so score and lives are left as they are.
		restoring = true;
		checkEndState();
		restoring = false;
	}

	/**
	 * Check if word has symbol.
	 * @param key Button which is symbol associated with.
	 */
	
	void onLetterPressed(View key) {
		//get text of selected button
		String symbol = key.getTag().toString();
		//disable symbol button even if it is wrong
		key.setEnabled(false);
		// The tag is an uppercase letter set in buildKeyboard; subtracting 65 ('A') gives 0..25,
		// e.g. 'C' gives 2.
		keyboardState[symbol.charAt(0) - 65] = true;
		
		//copy word to local variable
		String word = words[selection];
		
		//make universal copy of word, which will be user for index only
		String indexingWord = removeDiacritics(words[selection]).toLowerCase();
		
		// Starting at -1 makes the first search begin at 0, and each search resumes after the last
		// hit, so every occurrence is revealed. For "anna" the key N reveals indices 1 and 2 and
		// lettersCount drops by 2.
		int index=-1;
		boolean found=false;
		//find symbol in word
		while ((index = indexingWord.indexOf(symbol.toLowerCase(), index+1)) > -1) {
			// Indices found in indexingWord are used on word and letterViews, which works because
			// removeDiacritics keeps each character in place.
			letterViews[index].setText(word.substring(index, index + 1));
			//store hidden symbol
			hiddenChars[index]=word.charAt(index);
			lettersCount--;			
			found=true;
		}

		//if word isn't matching with button
		if (!found) {
			//hide the button
			key.setVisibility(View.INVISIBLE);
			//add 1 wrong answer
			wrongCount++;
			// The new wrongCount picks the next hangman image; sound 1 is the wrong-guess sound.
			updateHangman();
			playSound(1);
		}
		else {
			//set 'ok' background for button
			key.setBackgroundResource(keyOkBackgrounds[symbol.charAt(0) - 65]);
		}
		
		//check if game is over
		checkEndState();
	}
	
	/**
	 * confirmExit always returns false, so this back press is swallowed while the dialog is open;
	 * leaving then happens only through its Yes button.
	 */
	@Override
	public void onBackPressed() {
		
		//leave at once if nothing is at stake, otherwise ask user for answer
		if (canLeaveWithoutConfirmation() || confirmExit())
			super.onBackPressed();
	}

	/**
	 * Checks if the game can be left without confirmation.
	 * @return True if there is no score or no wrong answer yet.
	 */
	
	final boolean canLeaveWithoutConfirmation() {
		// Does not check whether the round has ended. Leaving is free when there is no score to
		// lose or no wrong guess yet; score 5 with wrongCount 2 asks first.
		return ((score <= 0) || (wrongCount <= 0));
	}
	
	/**
	 * Shows exit confirmation dialog if you pressed back button
	 * and game is in-play.
	 * @return Always false, the dialog handles the answer.
	 */
	
	final boolean confirmExit() {
		//create dialog
		AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
		alertBox.setTitle(this.getString(R.string.break_game));
		alertBox.setMessage(this.getString(R.string.break_game_question));
		//add yes handler
		alertBox.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		//add no handler
		alertBox.setNegativeButton(getString(R.string.no), new DismissDialogListener(this));
		
		//show the dialog
		alertBox.create().show();
		return false;
	}

	/**
	 * Activities to be started when new game button pressed.
	 */
	
	final void startNewGame() {
		
		//update score value to UI
		updateScoreText();
		//update lives value to UI
		updateLivesText();

		//if group is randomized
		if (randomGroup)
			
			//load next word
			loadWord();
		
		//get index of next word
		selection = pickRandomIndex();
		
		//Log message to analytics
	    com.google.b.a.a.n.b().a("Game", "Start", "word: " + words[selection], selectedGroup);

	    //get word for current game
		String word = words[selection];
		
		//table of valid characters
		String validChars="A-Za-zÁÄČĎÉĚËÍĹĽŇÓÔÖŔŘŠŤÚŮÜÝŽáäčďéěëêíĺľňóôöŕřšťúůüýž\\- ";
		//remove all invalid characters
		word=word.replaceAll("[^"+validChars+"]", "");
		// The round indexes words[selection] like the letter views, so it keeps the filtered word.
		words[selection]=word;
		
		//find number of letters in word without spaces and hyphens, which no key reveals
		lettersCount=word.replaceAll("[ -]","").length();
		
		//replace every character except spaces and hyphens with underscore
		String underlineWord=word.replaceAll("[^ -]","_");
		underlineWord=removeDiacritics(underlineWord);

		//reset all hidden characters
		hiddenChars = new char[underlineWord.length()];
		
		//remake letter views
		hiddenContainer.removeAllViews();

		// One view per character of the filtered word, spaces included. Spaces and hyphens are not
		// counted in lettersCount, so "New York" gives 8 views and lettersCount 7.
		letterViews = new TextView [underlineWord.length()];
		for (int i = 0;i< underlineWord.length();i++) {
			letterViews[i] = (TextView)inflater.inflate(R.layout.letter, null);
			letterViews[i].setTypeface(letterTypeface);
			letterViews[i].setText(underlineWord.substring(i, i + 1));
			hiddenContainer.addView(letterViews[i]);
			hiddenChars[i]=underlineWord.charAt(i);
		}
		
		// Hides the end-of-round buttons and result image left from the previous round.
		hideButtons();
		
		// On an already built keyboard this clears keyboardState and re-enables and shows all 26
		// keys.
		buildKeyboard();

		// Reset before updateHangman, otherwise the previous round's last image would stay.
		wrongCount=0;
		updateHangman();

	}

	/**
	 * Picks some random index of group of words.
	 * Avoids words that was used before to increase player fun.
	 * @return Index of word in actual group
	 */
	
	private int pickRandomIndex() {
		
		//if only one word can be used?
		if (words.length == 1)
			return 0;
		
		// Up to nine draws (triesLeft goes 7 down to -1). If every draw hits a used index, the
		// last one is returned anyway, so words repeat rather than the loop running on.
		int newIndex = -1;
  		int triesLeft=8;
  		do {   			
  			triesLeft--;
  			//pick random word index
  			newIndex = random.nextInt(words.length);
  		} while (
  			//if index was already used
  			(usedIndices.contains(newIndex)) && 
  			//and if' there are some tries
  			(triesLeft >= 0));
  		
  		//add currently used index for later use
  		usedIndices.add(newIndex);

		// usedIndices is only created in onCreate and is not tied to a group, so after a random
		// group switch an index used in one group also counts as used in the next.
		return newIndex;
	}

	/**
	 * Action for failing game
	 */
	
	private void showLoss() {
		//Log event to Analytics
	    com.google.b.a.a.n.b().a("Game", "Stop Wrong", "word: " + words[selection], selectedGroup);
		
		//hides keyboard, displays buttons and shows lose flag
		hideKeyboard();
		showButtons();
		resultImage.setImageResource(R.drawable.end_lost);
		resultImage.setVisibility(View.VISIBLE);

		String word =words[selection];
		for (int i=0; i < word.length(); i++) {
			//if character is not displayed, display it and change it's color to red 
			if (letterViews[i].getText().equals("_"))
				letterViews[i].setTextColor(0xffc34f49);
			letterViews[i].setText(word.substring(i, i + 1));
		}

		playSound(3);

		//if the game is in categories mode (not in free input mode)
		if (selectedGroup!=0 && !restoring) {
			//there is one live less
			lives--;
			//if there are no lives left
			if (lives < 1) {
				//show the leader board check after the game
				Intent i = new Intent(this, leaderBoardAfterGame.class);
				// Request code 0; when leaderBoardAfterGame returns, onActivityResult sets the
				// stored score to 0. Below, lives 0 is committed and read back by updateLivesText
				// before the reset to 3, so 0 stays on screen until the next round refreshes the
				// text.
				startActivityForResult(i, 0);

				//store the spent lives
				prefsEditor.putInt("lives", lives);
				//save
				prefsEditor.commit();
				//show number of remaining lives
				updateLivesText();

				//reset lives
				lives=3;
				//save again
				prefsEditor.putInt("lives", lives);
				//save again
				prefsEditor.commit();
				
			}
			else {
				//save number of remaining lives to application files
				prefsEditor.putInt("lives", lives);
				//save
				prefsEditor.commit();
				//show number of remaining lives
				updateLivesText();
				
			}
			//show current state of score
			updateScoreText();
		}
	}

	/**
	 * Action for successful ending of game.
	 */
	
	private void showWin() {
		//Log event to analytics
	    com.google.b.a.a.n.b().a("Game", "Stop Good", "word: " + words[selection], selectedGroup);

	    //display winner's indication
	    hideKeyboard();
		showButtons();
		resultImage.setImageResource(R.drawable.end_win);
		resultImage.setVisibility(View.VISIBLE);
		playSound(2);
		
		//replace score if the game is in categories mode
		if (selectedGroup!=0 && !restoring) {
			//if user made some wrong guesses
			if (wrongCount > 0) {
				//increase one point for user
				score++;
				// One point for a win with wrong guesses; a life is added when the score lands on
				// a multiple of 10, e.g. 19 to 20.
				if (score % 10 == 0) {
					addLife();
				}
			}
			//user made no wrong guess in game
			else {
				//increase score by three points
				score += 3;
				// Three points can jump past a multiple of 10, so a remainder below 3 after adding
				// means one was reached or crossed. 18 to 21 (remainder 1) and 17 to 20 both add a
				// life; 4 to 7 does not.
				if (score%10<3) {
					addLife();
				}
			}
			//save score
			prefsEditor.putInt("score", score);
			//commit changes to disk
			prefsEditor.commit();
			//display score
			updateScoreText();
		}
	}
	
	/**
	 * Adds one more life to display and system.
	 */
	
	private void addLife() {
		// No upper limit on lives.
		lives++;
		prefsEditor.putInt("lives", lives);
		prefsEditor.commit();
		updateLivesText();
	}

	/**
	 * Shows current score.
	 */
	
	private void updateScoreText() {
		//if the game is in categories mode
		if (selectedGroup!=0) {
			// The stored value overwrites the field, so a score change not yet committed is lost.
			// In own-word mode the field is left as is.
			score = prefs.getInt("score", 0);
			scoreText.setText(getString(R.string.score)+score);
		}
		else {
			scoreText.setText("");
		}
	}

	/**
	 * Shows current number of lives.
	 */
	
	private void updateLivesText() {
		//if the game is in categories mode
		if (selectedGroup!=0) {
			// Default 0 here, while onCreate stores 3 when no value exists yet.
			lives = prefs.getInt("lives", 0);
			livesText.setText(getString(R.string.lives)+lives);
		}
		else {
			livesText.setText("");
		}
	}
	
	/**
	 * Builds keyboard of alphabet characters.
	 */
	
	private void buildKeyboard() {
		//get layout parameters of display
	    DisplayMetrics metrics = new DisplayMetrics();
	    // Square keys sized so the widest row of 9 fits with 10 px to spare; a 480 px wide screen
	    // gives (480-10)/9 = 52 px.
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);

	    //build layout parameters for keyboard buttons
	    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
	    		(metrics.widthPixels-10)/9,
	    		(metrics.widthPixels-10)/9);
	    
	    
		//if keyboard was built
		if (keyboardBuilt) {
	    	//set backgrounds for keys and display them
	    	for (int k=0;k<26;k++) {
				// Reuse path: clears every key's used state, restores the normal background and
				// shows keys that a wrong guess hid.
				keyboardState[k] = false;
				keyButtons[k].setBackgroundResource(keyBackgrounds[k]);
				keyButtons[k].setEnabled(true);
				keyButtons[k].setVisibility(View.VISIBLE);
	    	}
			keyboardContainer.setVisibility(View.VISIBLE);
			keyboardContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			return;
		}
		
		// Runs on the first call per Activity instance only; the keys are created once and reused
		// by the branch above.
		keyButtons = new ImageButton [26];
		
		//number of keys in each row
		final int keysRows[] = new int [] {9,8,9};
		
		//for each row
		int keyDrawn=65;
		// Rows of 9, 8 and 9 keys add up to 26, so keyDrawn runs from 65 ('A') to 90 ('Z'). A
		// different total would overrun keyButtons or leave slots null.
		for (int row=0;row<3;row++) {
			//generate layout for keyboard
			LinearLayout rowLayout= (LinearLayout) inflater.inflate(R.layout.keyboard_row, null);
			//add buttons in the row
			for (int col=0;col<keysRows[row];col++) {
				//prepare button
				keyButtons[keyDrawn - 65] = (ImageButton)inflater.inflate(R.layout.keyboard_button, null);
				keyButtons[keyDrawn - 65].setTag(Character.toString((char) keyDrawn));
				//set button background
				keyButtons[keyDrawn - 65].setBackgroundResource(keyBackgrounds[keyDrawn - 65]);
				//set onclick event call to the letter chooser method
				keyButtons[keyDrawn - 65].setOnClickListener(new LetterClickListener(this));
				//lock button if it is selected
				if (keyboardState[keyDrawn - 65])
					keyButtons[keyDrawn - 65].setEnabled(false);

				//add butto to screen
				rowLayout.addView(keyButtons[keyDrawn - 65], buttonParams);
				
				keyDrawn++;
			}
			keyboardContainer.addView(rowLayout);
		}
		
		keyboardBuilt=true;
		keyboardContainer.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides whole keyboard. Should called on game end.
	 */
	
	private void hideKeyboard() {
		keyboardContainer.setVisibility(View.INVISIBLE);
 		// Zero height collapses the container so it takes no space, rather than only hiding it.
 		keyboardContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
	}
	
	/**
	 * Shows new game and back buttons. Should be called on game end.
	 */
	
	private void showButtons() {
		buttonsContainer.setVisibility(View.VISIBLE);
 		// Restores the height that hideButtons set to 0.
 		buttonsContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Hides new game and back buttons. Should be called on game start.
	 */
	
	private void hideButtons() {
		buttonsContainer.setVisibility(View.INVISIBLE);
 		buttonsContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
		resultImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Checks if game is over.
	 */
	
	private void checkEndState() {
		// The seventh wrong guess loses. wrongCount 0..7 matches the eight hangman images, and the
		// last one is shown on loss.
		if (wrongCount > 6) {
			showLoss();
		}
		if (lettersCount < 1) {
			showWin();
		}
	}

	/**
	 * Shows the hangman image for the current number of wrong answers.
	 */
	
	private void updateHangman() {
		// Counts beyond the last image leave the current image in place instead of indexing past
		// the array.
		if (wrongCount<hangmanImages.length)
		hangmanImage.setImageResource(hangmanImages[wrongCount]);
	}

	/**
	 * Buttons of alphabet characters.
	 */
	
	ImageButton keyButtons[];
	
	/**
	 * Creates array of backgrounds for alphabet letters.
	 */
	
	private void initKeyBackgrounds() {
		// Indexed by letter minus 'A'; both arrays need 26 entries in A to Z order.
		keyBackgrounds = new int [] {
				R.drawable.btn_a,
				R.drawable.btn_b,
				R.drawable.btn_c,
				R.drawable.btn_d,
				R.drawable.btn_e,
				R.drawable.btn_f,
				R.drawable.btn_g,
				R.drawable.btn_h,
				R.drawable.btn_i,
				R.drawable.btn_j,
				R.drawable.btn_k,
				R.drawable.btn_l,
				R.drawable.btn_m,
				R.drawable.btn_n,
				R.drawable.btn_o,
				R.drawable.btn_p,
				R.drawable.btn_q,
				R.drawable.btn_r,
				R.drawable.btn_s,
				R.drawable.btn_t,
				R.drawable.btn_u,
				R.drawable.btn_v,
				R.drawable.btn_w,
				R.drawable.btn_x,
				R.drawable.btn_y,
				R.drawable.btn_z};
		keyOkBackgrounds = new int [] {
				R.drawable.btn_a_ok,
				R.drawable.btn_b_ok,
				R.drawable.btn_c_ok,
				R.drawable.btn_d_ok,
				R.drawable.btn_e_ok,
				R.drawable.btn_f_ok,
				R.drawable.btn_g_ok,
				R.drawable.btn_h_ok,
				R.drawable.btn_i_ok,
				R.drawable.btn_j_ok,
				R.drawable.btn_k_ok,
				R.drawable.btn_l_ok,
				R.drawable.btn_m_ok,
				R.drawable.btn_n_ok,
				R.drawable.btn_o_ok,
				R.drawable.btn_p_ok,
				R.drawable.btn_q_ok,
				R.drawable.btn_r_ok,
				R.drawable.btn_s_ok,
				R.drawable.btn_t_ok,
				R.drawable.btn_u_ok,
				R.drawable.btn_v_ok,
				R.drawable.btn_w_ok,
				R.drawable.btn_x_ok,
				R.drawable.btn_y_ok,
				R.drawable.btn_z_ok};
	}

	/**
	 * Initializes array of hangman images.
	 */
	
	private void initHangmanImages() {
		// One image for each wrongCount value from 0 to 7.
		hangmanImages = new int []{
				R.drawable.obesenec_3,
				R.drawable.obesenec_4,
				R.drawable.obesenec_5,
				R.drawable.obesenec_6,
				R.drawable.obesenec_7,
				R.drawable.obesenec_8,
				R.drawable.obesenec_9,
				R.drawable.obesenec_10
		};
	}

	/**
	 * Initializes array of group IDs.
	 */
	
	private void initGroups() {
		//initialize groups
		groupArrays = new int[]{
				0,												//User defined word
				0,												//All categories
				R.array.raum,									//Space
				R.array.nobel_peace_price,						//Nobel peace prize
				R.array.olympic_sports,							//Olympic sports
				R.array.us_open,								//US Open
				R.array.tour_de_france,							//Tour de France
				R.array.hockey_teams,							//Hockey teams
				R.array.tiere,									//Animals
				R.array.korper,									//Body
				R.array.lander,									//Countries
				R.array.schauspieler,							//Actors
				R.array.marke,									//Brands
				R.array.autos,									//Cars
				R.array.hauptstadt,								//Capital cities
				R.array.fruchte_gemuse,							//Vegetables and fruits
				R.array.flusses									//Rivers
		};
	}

	/**
	 * Initializes sound pool.
	 */
	
	private void initSounds() {
		// At most 4 sounds play at once; keys 1 to 3 are the ids playSound accepts.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap<Integer, Integer>();
		soundIds.put(1, soundPool.load(this, R.raw.krieda, 1));
		soundIds.put(2, soundPool.load(this, R.raw.vyhra, 1));
		soundIds.put(3, soundPool.load(this, R.raw.prehra, 1));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//reset user score
		prefsEditor.putInt("score", 0);
		// Any return from leaderBoardAfterGame, the only activity started for a result here,
		// clears the stored score whatever resultCode says.
		prefsEditor.commit();		
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		com.google.b.a.a.n.a().a(this);
		
		//display game view
		setContentView(R.layout.game);
		
		//get inflater for placing words in runtime
		inflater = (LayoutInflater) this.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//initialize all controls
		scrollContainer = (ScrollView)findViewById(R.id.game_container);
		hiddenContainer = (LinearLayout)findViewById(R.id.hidden_container);
		keyboardContainer = (LinearLayout)findViewById(R.id.keyboard_container);
		buttonsContainer = (LinearLayout)findViewById(R.id.buttons_container);
		hangmanImage = (ImageView)findViewById(R.id.image_hangman);
		resultImage = (ImageView)findViewById(R.id.image_game_result);
		scoreText = (TextView)findViewById(R.id.textViewScore);
		livesText = (TextView)findViewById(R.id.textViewLives);
		
		//set typefaces to controls
		titleTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/MEgalopolisExtra.otf");
		letterTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/EraserRegular.otf");
		newGameButton = (ImageButton) findViewById(R.id.button_new_game); 
		((ImageButton) findViewById(R.id.button_ask_wiki)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//construct url for search
				String urlString = "http://www.google.com/search?q=";
				//divide words by + sign
				String tempWords[]=words[selection].split(" ");
				String wordJoin="";
				for (int i=0;i < tempWords.length; i++) {
					wordJoin=wordJoin+Uri.encode(tempWords[i]);
					if (i < tempWords.length-1)
						wordJoin=wordJoin+"+";
				}
				//send search screen request into browser
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString+wordJoin));
				startActivity(intent);
			}
		});

		//set go back handler
		backButton=((ImageButton) findViewById(R.id. image_button_back));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//use default back method
				finish();
			}
		});
		//set title text
		backText=((TextView) findViewById(R.id.text_button_back));
		
		//show title in special font
		backText.setTypeface(titleTypeface);
		
		
		//initialize backgrounds and permutations
		initHangmanImages();
		
		// Must run before buildKeyboard, which reads keyBackgrounds.
		initKeyBackgrounds();

		// Must run before loadWord, which indexes groupArrays.
		initGroups();

		initSounds();

		//read preferencies
		prefs = this.getSharedPreferences("game_preferencies", MODE_PRIVATE);
		
		//get if group should be selected randomly
		randomGroup=prefs.getBoolean("randomGroup", true);
		
		//get ID of selected group
		selectedGroup=prefs.getInt("selectedGroup", 1);
		
	    //create array for storing indexes
	    usedIndices = new ArrayList<Integer>();
		
		//get if sounds should be played
		soundsOn = prefs.getBoolean("sounds", true);
		
		//get if easy mode is on
		easyMode = prefs.getBoolean("easyMode", false);
		
		//get user defined word
		ownWord = prefs.getString("ownWord", getString(R.string.own_word_default));

		//get number of lives
		lives = prefs.getInt("lives", 3);

		//prepare preferencies saver
		prefsEditor = prefs.edit();

		//try to read number of lives
		lives = prefs.getInt("lives", -1);
		//if there isn't saved value in preferencies yet
		if (lives == -1) {
			//set default value for lives
			lives = 3;
			//set new value to preferencies
			prefsEditor.putInt("lives", lives);
			//save result to operating system
			prefsEditor.commit();
			
		}
		
		//initialize random generator
		random = new Random();

		//if randomly selected mode is not set
		//in categories mode load the word for game
		if (!randomGroup)
			loadWord();
		
		//apply theme to the activity
		ThemeApplier.apply(this);

		//if game is starting from beginning
		if (savedInstanceState == null) {
			//choose new word to start the game
			startNewGame();
		}
		else {
			// Rebuilds the saved round instead of picking a new word.
			restoreState(savedInstanceState);
		}

	}
	
	/**
	 * Called when the activity is destroyed.
	 */
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    soundPool.release();
	    com.google.b.a.a.n.a().b(this);
	}

	/**
	 * Saves the state of the running game.
	 */
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		  outState.putInt("wrong", wrongCount);
		  outState.putInt("selectedGroup", selectedGroup);
		  outState.putInt("selection", selection);
		  outState.putString("word", words[selection]);
		  outState.putInt("lettersCount", lettersCount);

		  outState.putBooleanArray("keyboardState", keyboardState);

		  //save hidden characters
		  outState.putCharArray("hiddenChars", hiddenChars);
		  
		  outState.putBoolean("sounds", soundsOn);
		  outState.putBoolean("easyMode", easyMode);
		  outState.putString("ownWord", ownWord);
		  
		  //save score and lives
		  outState.putInt("score", score);
		  outState.putInt("lives", lives);
	}
}
