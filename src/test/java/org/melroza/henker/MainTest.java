/*
 * Tests the start screen: the group spinner and what each choice stores, the sound toggle and its
 * effect in a later round, and the buttons that open the about screen, the page in fb_url and the
 * own word screen. It also tests the own word checks and the round they start. Every test begins
 * from the launcher intent and reads or seeds the game's preferences directly.
 */
package org.melroza.henker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {

	static int icon(ImageButton button) {
		// Compares the icon by the resource id it was loaded from.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherOpensStartScreenWithGroupsAndSoundIcon() throws Exception {
		prefs().edit().putBoolean("sounds", false).commit();
		main start = launch();
		Spinner groups = (Spinner) start.findViewById(R.id.spinner_groups);
		// There are 17 spinner entries, and entry 1 is the all-categories choice.
		assertEquals(17, groups.getAdapter().getCount());
		assertEquals("Alle Kategorien", groups.getAdapter().getItem(1).toString());
		assertEquals(R.drawable.btn_sound_off, icon((ImageButton) start.findViewById(R.id.button_sound)));
		// Only writes a line to the test log, and nothing here is checked.
		System.out.println("Started " + start.getLocalClassName() + ": " + groups.getAdapter().getCount()
				+ " word groups, first " + groups.getSelectedItem());
	}

	@Test
	public void choosingGroupStoresItAndRandomForAllCategories() throws Exception {
		Spinner groups = (Spinner) launch().findViewById(R.id.spinner_groups);
		// Choosing entry 1 stores it and sets randomGroup, and any other entry clears randomGroup.
		groups.setSelection(1);
		idle();
		assertEquals(1, prefs().getInt("selectedGroup", -1));
		assertTrue(prefs().getBoolean("randomGroup", false));
		groups.setSelection(9);
		idle();
		assertEquals(9, prefs().getInt("selectedGroup", -1));
		assertFalse(prefs().getBoolean("randomGroup", true));
	}

	@Test
	public void startOpensOwnWordForEntryZeroElseGame() throws Exception {
		// Entry 0 leads to the own word screen and every other entry to the game.
		assertTrue(start(0).get() instanceof ownWord);
		assertTrue(start(5).get() instanceof game);
	}

	@Test
	public void soundButtonFlipsPreferenceAndIcon() throws Exception {
		main start = launch();
		ImageButton sound = (ImageButton) start.findViewById(R.id.button_sound);
		assertEquals(R.drawable.btn_sound_on, icon(sound));
		// The switch is stored and the icon swapped at once.
		sound.performClick();
		assertFalse(prefs().getBoolean("sounds", true));
		assertEquals(R.drawable.btn_sound_off, icon(sound));
		// A round started afterwards plays neither the miss sound nor the win sound.
		game round = AppTest.<game>start(8).get();
		missOnce(round);
		solve(round);
		assertFalse(played(round, R.raw.krieda) || played(round, R.raw.vyhra));
		sound.performClick();
		assertTrue(prefs().getBoolean("sounds", false));
		assertEquals(R.drawable.btn_sound_on, icon(sound));
	}

	@Test
	public void aboutButtonOpensAbout() throws Exception {
		main start = launch();
		start.findViewById(R.id.button_info).performClick();
		assertTrue(next(start).get() instanceof about);
	}

	@Test
	public void facebookButtonsOpenThePage() throws Exception {
		String page = launch().getString(R.string.fb_url);
		// The leaderboard screens read the list when they start, and this address keeps them off
		// the default server.
		TopScoreReader.serverUrl = "http://localhost:1/scores";
		Activity screens[] = {launch(), Robolectric.setupActivity(leaderBoard.class),
				Robolectric.setupActivity(leaderBoardAfterGame.class), Robolectric.setupActivity(leaderBoardInTop.class),
				Robolectric.setupActivity(leaderBoardNotInTop.class)};
		for (Activity screen : screens) {
			// Every screen's fb button opens the fb_url page as a view intent.
			screen.findViewById(R.id.button_fb).performClick();
			Intent intent = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(page, intent.getDataString());
		}
	}

	@Test
	public void ownWordChecksWordThenStartsGameWithIt() throws Exception {
		ownWord screen = AppTest.<ownWord>start(0).get();
		EditText input = (EditText) screen.findViewById(R.id.ownWordText);
		// Each wrong input is paired with the name of its toast's string resource, which is looked
		// up by name below.
		String wrong[][] = {{"", "type_own_word"}, {"Apfel1", "wrong_characters_typed"}, {"   ", "empty_characters_typed"},
				{"abcdefghij abcdefghij", "maximal_length"}};
		for (String[] word : wrong) {
			input.setText(word[0]);
			screen.findViewById(R.id.button_start_ow).performClick();
			int message = screen.getResources().getIdentifier(word[1], "string", screen.getPackageName());
			assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(screen).getNextStartedActivity());
			// A rejected word is never stored under ownWord.
			assertFalse(prefs().contains("ownWord"));
		}
		game round = playOwn("Apfel Baum").get();
		assertEquals("Apfel Baum", round.words[round.selection]);
		// There is one letter view per character, the space included: 10 for "Apfel Baum".
		assertEquals(10, round.letterViews.length);

		// The own word screen from the start of the test is still open, and its back button
		// finishes it.
		screen.findViewById(R.id.image_button_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
