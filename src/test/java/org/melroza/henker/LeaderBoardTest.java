/*
 * Tests the top list against the stub score server. Each test starts the server as a child Java
 * process on a free port and points TopScoreReader.serverUrl at it. Scores are seeded by calling
 * ScoreSubmitTask.doInBackground directly, and the screens are reached as a player reaches them,
 * from the start screen or after losing the last life. The tests cover the list text, the checks
 * and failure of the name form, and the rule that a score must beat the lowest of a full list of
 * ten.
 */
package org.melroza.henker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LeaderBoardTest extends AppTest {

	Process server;

	@Before
	public void startServer() throws Exception {
		int port;
		// Port 0 lets the system pick a free port, and the socket is closed at once so that the
		// server can bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// The test JVM's own java command runs the server's source file directly.
		server = new ProcessBuilder(ProcessHandle.current().info().command().get(), "stubs/server/ScoreServer.java",
				"" + port).redirectErrorStream(true).start();
		// Reading the first output line waits until the server reports that it is listening.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// The url is static, so every reader and submit task in the test talks to this server.
		TopScoreReader.serverUrl = "http://localhost:" + port + "/scores";
	}

	@After
	public void stopServer() throws Exception {
		server.destroy();
		// waitFor returns only once the process has ended, so a stopped server no longer answers.
		server.waitFor();
	}

	static void send(int score, String name) {
		// The activity and layouts may be null because doInBackground uses none of them. Calling
		// it directly sends synchronously.
		new ScoreSubmitTask(null, null, null) {
			public void onSubmitResult(Boolean result) {
			}
		}.doInBackground(score, name);
	}

	static String list(Activity screen) {
		// Idle first so that the reading task's result has reached the text view.
		idle();
		return ((TextView) screen.findViewById(R.id.textViewLeaderBoard)).getText().toString();
	}

	static int height(Activity screen, int view) {
		// Screens hide layouts by setting their height, not their visibility.
		return screen.findViewById(view).getLayoutParams().height;
	}

	@Test
	public void scoreButtonShowsTopListOrMessageWhenServerIsDown() throws Exception {
		send(5, "Anna");
		send(9, "Bob");
		main start = launch();
		start.findViewById(R.id.button_score).performClick();
		leaderBoard top = AppTest.<leaderBoard>next(start).get();
		// Bob's 9 comes first although it was sent later.
		assertEquals("1. Bob   9\n2. Anna   5\n", list(top));
		// The progress frame is collapsed once the list is shown.
		assertEquals(0, height(top, R.id.progressBarFrame));
		top.findViewById(R.id.button_back).performClick();
		assertTrue(top.isFinishing());

		// With the server gone the reader catches the failure and shows its message instead.
		stopServer();
		start.findViewById(R.id.button_score).performClick();
		assertEquals("Rebríček sa nepodarilo načítať zo servera.", list(next(start).get()));
	}

	@Test
	public void playersOutOfLivesEnterTheirNamesInTurn() throws Exception {
		// Name, starting score and the expected list after that player.
		String players[][] = {{"Anna B.", "4", "1. Anna B.   4\n"}, {"Bob", "9", "1. Bob   9\n2. Anna B.   4\n"}};
		for (String[] player : players) {
			prefs().edit().putInt("score", Integer.parseInt(player[1])).putInt("lives", 1).commit();
			game round = AppTest.<game>start(8).get();
			// With one life left, seven misses lose the round and lead to the after-game screen.
			for (int i = 0; i < 7; i++)
				missOnce(round);
			ActivityController<Activity> afterGameScreen = next(round);
			Activity afterGame = afterGameScreen.get();
			// Lets the after-game screen finish reading the list and decide which screen to open.
			idle();
			leaderBoardInTop inTop = AppTest.<leaderBoardInTop>next(afterGame).get();
			((EditText) inTop.findViewById(R.id.editTextName)).setText(player[0]);
			inTop.findViewById(R.id.buttonSaveName).performClick();
			idle();
			assertEquals(player[0], prefs().getString("name", ""));
			assertEquals(player[2], list(next(inTop).get()));
			// on the way back the after-game screen shows again only to close
			afterGameScreen.pause().stop().restart();
			// The name screen returning OK makes the after-game screen finish without opening
			// anything more.
			shadowOf(afterGame).receiveResult(inTop.getIntent(), Activity.RESULT_OK, null);
			idle();
			assertTrue(afterGame.isFinishing());
			assertNull(shadowOf(afterGame).getNextStartedActivity());
			shadowOf(round).receiveResult(afterGame.getIntent(), Activity.RESULT_OK, null);
			// After the after-game screen returns to the round, the stored score is 0.
			assertEquals(0, prefs().getInt("score", -1));
		}
	}

	@Test
	public void nameRulesEachShowTheirMessageAndSendNothing() throws Exception {
		prefs().edit().putInt("score", 4).commit();
		leaderBoardInTop inTop = Robolectric.setupActivity(leaderBoardInTop.class);
		// An empty name, a sign other than letters, dot and space, and 17 characters each give
		// their own toast.
		String wrong[][] = {{"", "Zadajte meno."},
				{"Anna_1", "Použili ste nepovolené znaky.\nMožete použit iba a - z, A - Z, bodku a medzeru."},
				{"Anna Bella Carola", "Maximálna dĺžka slova je 16 znakov."}};
		for (String[] name : wrong) {
			((EditText) inTop.findViewById(R.id.editTextName)).setText(name[0]);
			inTop.findViewById(R.id.buttonSaveName).performClick();
			idle();
			assertEquals(name[1], ShadowToast.getTextOfLatestToast());
			assertFalse(prefs().contains("name"));
			assertNull(shadowOf(inTop).getNextStartedActivity());
		}
		// Nothing reached the server, so its list is empty.
		assertEquals("", new TopScoreReader().readScores());
	}

	@Test
	public void failedSendShowsMessageAndBringsTheNameFormBack() throws Exception {
		stopServer();
		prefs().edit().putInt("score", 4).commit();
		leaderBoardInTop inTop = Robolectric.setupActivity(leaderBoardInTop.class);
		((EditText) inTop.findViewById(R.id.editTextName)).setText("Anna");
		inTop.findViewById(R.id.buttonSaveName).performClick();
		idle();
		assertEquals("Score sa nepodarilo odosla\u0165 na server.", ShadowToast.getTextOfLatestToast());
		// After the failed send the name form is back at full height and the progress layout is
		// collapsed.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, height(inTop, R.id.enterNameLayout));
		assertEquals(0, height(inTop, R.id.progressBarLayout));
		assertNull(shadowOf(inTop).getNextStartedActivity());
	}

	@Test
	public void scoreMustBeatTheLowestOfAFullListElseNotInTop() throws Exception {
		// Nine scores, 20 down to 12, leave one free place, so even a score of 1 gets in.
		for (int score = 20; score > 11; score--)
			send(score, "Player");
		prefs().edit().putInt("score", 1).commit();
		Activity afterGame = Robolectric.setupActivity(leaderBoardAfterGame.class);
		idle();
		assertTrue(next(afterGame).get() instanceof leaderBoardInTop);

		// A tenth entry of 11 fills the list, and a score equal to its lowest, 11, doesn't get in.
		send(11, "Player");
		prefs().edit().putInt("score", 11).commit();
		afterGame = Robolectric.setupActivity(leaderBoardAfterGame.class);
		idle();
		leaderBoardNotInTop notInTop = AppTest.<leaderBoardNotInTop>next(afterGame).get();
		assertEquals(11, new TopScoreReader().getTopScoreLimit());
		assertTrue(list(notInTop).endsWith("10. Player   11\n"));
		// The not-in-top screen resets the stored score.
		assertEquals(0, prefs().getInt("score", -1));
		notInTop.findViewById(R.id.button_back).performClick();
		assertTrue(notInTop.isFinishing());
	}
}
