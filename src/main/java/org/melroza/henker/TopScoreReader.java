/*
 * Fetches the top list over HTTP and turns it into numbered text lines. It keeps the scores so
 * that getTopScoreLimit can later decide whether a new score gets onto the list.
 */
package org.melroza.henker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads the top list from the score server. The server answers one "name TAB score" line per
 * player, highest score first, ten at the most.
 */
public class TopScoreReader {

	/**
	 * Address of the score server
	 */
	static String serverUrl = "http://localhost:8080/scores";

	/**
	 * Scores of the list read last, highest first
	 */
	static ArrayList<Integer> lastScores = new ArrayList<Integer>();

	/**
	 * Reads the top list; must run off the UI thread.
	 * @return Text of the top list, or a message when the server can't be reached.
	 */
	public String readScores() {
		ArrayList<Integer> scores = new ArrayList<Integer>();
		String text = "";
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new URL(serverUrl).openStream(), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				String columns[] = line.split("\t");
				scores.add(Integer.parseInt(columns[1]));
				// The number comes from the list size after the add, so the second line reads e.g.
				// "2. Anna   5".
				text = text + scores.size() + ". " + columns[0] + "   " + columns[1] + "\n";
			}
			in.close();
		} catch (IOException e) {
			// After a failure no scores are kept, so getTopScoreLimit falls back to 0.
			scores.clear();
			text = "Rebríček sa nepodarilo načítať zo servera.";
		}
		// The whole list is replaced, even by an empty one, so the limit always follows the last
		// read.
		lastScores = scores;
		return text;
	}

	/**
	 * @return Lowest score of a full top list of ten, 0 while the list has free places.
	 */
	public int getTopScoreLimit() {
		// With ten scores from 20 down to 11 the limit is 11, the last entry. With nine scores it
		// is 0, so any score fits.
		return lastScores.size() < 10 ? 0 : lastScores.get(lastScores.size() - 1);
	}
}
