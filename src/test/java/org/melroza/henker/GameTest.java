/*
 * Tests one round on the game screen. Keys reveal letters, including accented ones, and wrong keys
 * advance the hangman picture and play a sound. A win or a seventh miss changes the stored score
 * and lives. Back, search and New game are checked as well. Each round is reached through the
 * start screen's helpers. Several checks recreate the activity to show that a round's state
 * survives and that a finished round is not scored or charged twice.
 */
package org.melroza.henker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameTest extends AppTest {

	static int image(game round, int view) {
		// getCreatedFromResId gives the id the drawable was loaded from, so pictures are compared
		// by resource id.
		return shadowOf(((ImageView) round.findViewById(view)).getDrawable()).getCreatedFromResId();
	}

	static String shown(game round) {
		String text = "";
		// Joins the text of every letter view, so hidden letters show as underscores.
		for (TextView letter : round.letterViews)
			text += letter.getText();
		return text;
	}

	static String title(game round) {
		return ((TextView) round.findViewById(R.id.text_button_back)).getText().toString();
	}

	@Test
	public void keysRevealEveryPlaceAccentsIncludedAndWin() throws Exception {
		ActivityController<game> screen = start(10);
		game round = screen.get();
		String word = round.words[round.selection];
		assertEquals(26, round.keyButtons.length);
		missOnce(round);
		// The wrong key pressed by missOnce is found as the only hidden key, and it must also be
		// disabled.
		View missed = Arrays.stream(round.keyButtons).filter(key -> key.getVisibility() == View.INVISIBLE).findFirst().get();
		assertFalse(missed.isEnabled());
		// One miss already shows obesenec_4, and seven misses reach obesenec_10 in the loss test.
		assertEquals(R.drawable.obesenec_4, image(round, R.id.image_hangman));
		assertTrue(played(round, R.raw.krieda));
		press(round, plain(round).charAt(0));
		// Pressing the plain letter reveals the word's own first letter, accent and case kept.
		assertEquals(word.charAt(0), shown(round).charAt(0));
		solve(round);
		assertEquals(word, shown(round));
		assertEquals(R.drawable.end_win, image(round, R.id.image_game_result));
		assertEquals(View.VISIBLE, round.findViewById(R.id.buttons_container).getVisibility());
		// With fresh preferences and one miss, this win scores 1.
		assertEquals(1, prefs().getInt("score", -1));

		// a hyphen is shown like a space, other signs are dropped, also after recreation
		for (String odd : new String[] {"Baden-Baden", "Rock'n Roll"}) {
			// With a one-entry word list, New game can only pick that word.
			round.words = new String[] {odd};
			round.findViewById(R.id.button_new_game).performClick();
			// One letter is pressed before recreation, so the restored round has state to carry
			// over.
			press(round, 'n');
			round = screen.recreate().get();
			solve(round);
			// Only the apostrophe is removed from the expected text, so hyphen and space each keep
			// a letter view.
			assertEquals(odd.replace("'", ""), shown(round));
			assertEquals(R.drawable.end_win, image(round, R.id.image_game_result));
		}
	}

	@Test
	public void winScoresThreeOrOneAndEveryTenthPointGivesALife() throws Exception {
		// start score, wrong guesses, score after the win, lives after the win
		int cases[][] = {{4, 0, 7, 3}, {8, 0, 11, 4}, {9, 1, 10, 4}, {8, 1, 9, 3}};
		for (int[] c : cases) {
			// commit writes at once, so the round reads these values when it starts.
			prefs().edit().putInt("score", c[0]).putInt("lives", 3).commit();
			game round = AppTest.<game>start(8).get();
			if (c[1] > 0)
				missOnce(round);
			solve(round);
			assertEquals(c[2], prefs().getInt("score", -1));
			assertEquals(c[3], prefs().getInt("lives", -1));
		}
		// Own word rounds don't score, so the 9 from the last case stays and the score view is
		// empty.
		game own = playOwn("Apfel").get();
		solve(own);
		assertEquals(9, prefs().getInt("score", -1));
		assertEquals("", ((TextView) own.findViewById(R.id.textViewScore)).getText().toString());
	}

	@Test
	public void seventhWrongKeyLosesShowsWordInRedAndTakesALife() throws Exception {
		prefs().edit().putInt("lives", 3).commit();
		ActivityController<game> screen = start(8);
		game round = screen.get();
		String word = round.words[round.selection];
		// Six misses keep the round open, and only the seventh ends it.
		for (int i = 0; i < 6; i++)
			missOnce(round);
		assertEquals(View.INVISIBLE, round.findViewById(R.id.image_game_result).getVisibility());
		missOnce(round);
		assertEquals(R.drawable.end_lost, image(round, R.id.image_game_result));
		assertEquals(R.drawable.obesenec_10, image(round, R.id.image_hangman));
		assertEquals(word, shown(round));
		// The revealed word is drawn in the loss color, checked on its first letter.
		assertEquals(0xffc34f49, round.letterViews[0].getCurrentTextColor());
		assertEquals(2, prefs().getInt("lives", -1));
		// recreation shows the lost round again without taking another life
		round = screen.recreate().get();
		assertEquals(word, shown(round));
		assertEquals(2, prefs().getInt("lives", -1));
	}

	@Test
	public void newGameTakesAnotherWordAndAllCategoriesShowTheGroup() throws Exception {
		game round = AppTest.<game>start(8).get();
		String first = round.words[round.selection];
		solve(round);
		round.findViewById(R.id.button_new_game).performClick();
		// New game takes a word other than the solved one.
		assertNotEquals(first, round.words[round.selection]);
		// The new word starts fully hidden, as underscores and spaces only.
		assertTrue(shown(round).matches("[_ ]+"));
		assertEquals(View.VISIBLE, round.keyButtons[0].getVisibility());

		game mixed = AppTest.<game>start(1).get();
		String groups[] = mixed.getResources().getStringArray(R.array.valid_groups);
		for (int i = 0; i < 2; i++) {
			// Entry 1 is the all-categories choice, and the round's real group is always from
			// index 2 up.
			assertTrue(mixed.selectedGroup >= 2);
			// The title names the real group, not the all-categories entry.
			assertEquals(groups[mixed.selectedGroup], title(mixed));
			assertTrue(Arrays.asList(mixed.getResources().getStringArray(mixed.groupArrays[mixed.selectedGroup]))
					.contains(mixed.words[mixed.selection]));
			solve(mixed);
			mixed.findViewById(R.id.button_new_game).performClick();
		}
	}

	@Test
	public void askSearchesTheWordJoinedByPlus() throws Exception {
		game round = playOwn("Apfel Baum").get();
		round.findViewById(R.id.button_ask_wiki).performClick();
		Intent search = shadowOf(round).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		// The space in the word becomes + in the query.
		assertEquals("http://www.google.com/search?q=Apfel+Baum", search.getDataString());
	}

	@Test
	public void backAsksOnlyWithScoreAndWrongGuess() throws Exception {
		prefs().edit().putInt("score", 5).commit();
		// A stored score alone doesn't make back ask: without a wrong guess the round closes at
		// once.
		game round = AppTest.<game>start(8).get();
		round.onBackPressed();
		assertTrue(round.isFinishing());

		round = AppTest.<game>start(8).get();
		missOnce(round);
		round.onBackPressed();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		// After a miss, back asks first. The negative button keeps the round, and the positive one
		// below closes it.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(question.isShowing());
		assertFalse(round.isFinishing());
		round.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(round.isFinishing());

		round = AppTest.<game>start(8).get();
		// The on-screen back button also closes at once while there is no miss.
		round.findViewById(R.id.image_button_back).performClick();
		assertTrue(round.isFinishing());
	}

	@Test
	public void recreationKeepsTheRoundInEveryMode() throws Exception {
		// 0 is the own word mode, 8 a single group and 1 all categories.
		for (int group : new int[] {0, 8, 1}) {
			ActivityController<game> screen = group == 0 ? playOwn("Apfel Baum") : start(group);
			game round = screen.get();
			missOnce(round);
			press(round, plain(round).charAt(0));
			String word = round.words[round.selection], letters = shown(round), heading = title(round);
			// The clone keeps the keys as they are now, for comparison with the new activity.
			boolean keys[] = round.keyboardState.clone();
			game again = screen.recreate().get();
			// Recreation gives a new activity object, so the equal values below must come from
			// saved state.
			assertNotEquals(round, again);
			assertEquals(word, again.words[again.selection]);
			assertEquals(letters, shown(again));
			assertEquals(heading, title(again));
			assertArrayEquals(keys, again.keyboardState);
			for (int k = 0; k < 26; k++)
				assertEquals(!keys[k], again.keyButtons[k].isEnabled());
			assertEquals(R.drawable.obesenec_4, image(again, R.id.image_hangman));
			solve(again);
			// recreation after the win shows it again without scoring it twice
			int score = prefs().getInt("score", -1);
			again = screen.recreate().get();
			assertEquals(score, prefs().getInt("score", -1));
			assertEquals(R.drawable.end_win, image(again, R.id.image_game_result));
			again.findViewById(R.id.button_new_game).performClick();
		}
	}
}
