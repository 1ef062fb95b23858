/*
 * Runs the app under Robolectric through its real screens. Every run starts from the launcher
 * intent, and each next screen is opened from the intent that the previous one started. Helpers
 * pick a word group and press Start, or type an own word, and play a round by pressing the
 * on-screen keys for the letters of the word with its accents stripped. They read the game
 * activity's fields directly and reach its private soundPool by reflection. AsyncTasks run at
 * once, and the game's shared preferences are read and seeded directly.
 */
package org.melroza.henker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.text.Normalizer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the tests share: the app started as the launcher starts it, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void runTasksWhenStarted() {
		// background work runs at execute(); its result is handed on at the next idle()
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static SharedPreferences prefs() {
		// The same preferences file the app uses, so tests can seed and check score, lives and the
		// other keys.
		return RuntimeEnvironment.getApplication().getSharedPreferences("game_preferencies", Context.MODE_PRIVATE);
	}

	static void idle() {
		// Runs the pending main looper work, such as spinner callbacks, AsyncTask results and
		// dialog dismissals.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
		// The class is taken from the intent's component, so the test opens whatever screen the
		// app asked for.
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Starts the app as a phone does, through the manifest's launcher intent. */
	static main launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		return AppTest.<main>open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
	}

	/** Opens the screen that the given one started last. */
	static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
		// getNextStartedActivity removes the intent from the queue, so each started screen is
		// opened only once.
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Chooses a word group on the start screen and presses Start. */
	static <T extends Activity> ActivityController<T> start(int group) throws Exception {
		main start = launch();
		((Spinner) start.findViewById(R.id.spinner_groups)).setSelection(group);
		// The spinner's selection listener fires only once the looper runs, so idle must come
		// before the click.
		idle();
		start.findViewById(R.id.button_start).performClick();
		return next(start);
	}

	/** Starts a round with an own word typed on the own word screen. */
	static ActivityController<game> playOwn(String word) throws Exception {
		ownWord screen = AppTest.<ownWord>start(0).get();
		((EditText) screen.findViewById(R.id.ownWordText)).setText(word);
		screen.findViewById(R.id.button_start_ow).performClick();
		return next(screen);
	}

	static boolean played(game round, int sound) throws Exception {
		// soundPool is private in game, so it is read by reflection.
		Field pool = game.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(round)).wasResourcePlayed(sound);
	}

	static void press(game round, char letter) {
		// Keys are indexed 0 to 25 by letter, so 'e' becomes 'E' - 'A' = 4.
		round.keyButtons[Character.toUpperCase(letter) - 'A'].performClick();
	}

	/** The word of the round in plain letters a to z. */
	static String plain(game round) {
		// NFD splits an accented letter into its base letter and a mark, and the marks are
		// dropped, so "Köln" becomes "koln".
		return Normalizer.normalize(round.words[round.selection], Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
	}

	/** Presses every letter of the round's word. */
	static void solve(game round) {
		// Hyphens, spaces and other signs are dropped. A repeated letter's key is already disabled
		// after its first press, so it is pressed once.
		for (char letter : plain(round).replaceAll("[^a-z]", "").toCharArray())
			if (round.keyButtons[Character.toUpperCase(letter) - 'A'].isEnabled())
				press(round, letter);
	}

	/** Presses a key whose letter is not in the word. */
	static void missOnce(game round) {
		for (char letter = 'a'; letter <= 'z'; letter++)
			if (plain(round).indexOf(letter) < 0 && round.keyButtons[letter - 'a'].isEnabled()) {
				press(round, letter);
				return;
			}
	}
}
