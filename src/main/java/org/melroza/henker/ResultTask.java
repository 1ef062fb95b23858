/*
 * Reads scores through a new TopScoreReader off the UI thread, then passes the string to the
 * subclass's onResultReady on the UI thread. Execute it with an Activity first, since that
 * argument replaces the constructor's caller.
 */
package org.melroza.henker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;

public abstract class ResultTask extends AsyncTask<Object, Void, String> {

	Activity activity;
	TopScoreReader reader;
	SharedPreferences prefs;
	
	public ResultTask(Activity caller) {
		activity=caller;
	} 

	protected String loadInBackground(Object ... params) {
		activity=(Activity)params[0];
		reader = new TopScoreReader();
		return reader.readScores();
	}

	
	protected void deliverResult(String result) { 
		onResultReady(result);
    } 

	public abstract void onResultReady(String result);

	protected String doInBackground(Object ... params) {
		return loadInBackground(params);
	}
	
	protected void onPostExecute(String params) {
		deliverResult(params);
	}
}
