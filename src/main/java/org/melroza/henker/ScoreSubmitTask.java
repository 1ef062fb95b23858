/*
 * Posts a score and a name as a URL-encoded form body to TopScoreReader.serverUrl, so it always
 * goes to the same address that the top list is read from. When the post ends, the progress layout
 * is collapsed and the subclass gets the outcome.
 */
package org.melroza.henker;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a score and a player's name to the score server off the UI thread; the result goes to
 * onSubmitResult on the UI thread.
 */
public abstract class ScoreSubmitTask extends AsyncTask<Object, Void, Boolean> {

	Activity hostActivity;
	LinearLayout inputLayout;
	LinearLayout progressLayout;

	public ScoreSubmitTask(Activity caller, LinearLayout usernameInput, LinearLayout progressBar) {
		hostActivity = caller;
		inputLayout = usernameInput;
		progressLayout = progressBar;
	}

	/**
	 * params[0] is the score and params[1] the name.
	 */
	protected Boolean doInBackground(Object... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(TopScoreReader.serverUrl).openConnection();
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			// The name is URL-encoded so that spaces and signs survive the form body, e.g. "Anna
			// B." goes as "Anna+B.". The score is appended through its toString.
			out.write(("score=" + params[0] + "&name=" + URLEncoder.encode((String) params[1], "UTF-8")).getBytes("UTF-8"));
			out.close();
			// Only a 200 answer counts as success, and every other status gives false.
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			// A failure to connect or write is reported as false rather than thrown, so the caller
			// always gets a result.
			return false;
		}
	}

	protected void onPostExecute(Boolean result) {
		//hide progress bar
		progressLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
		onSubmitResult(result);
	}

	public abstract void onSubmitResult(Boolean result);
}
