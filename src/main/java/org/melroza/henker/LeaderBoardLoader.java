package org.melroza.henker;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LeaderBoardLoader extends AsyncTask<Object, Void, String>{

	TextView resultText;
	LinearLayout progressLayout;
	TopScoreReader reader;
	
	/**
	 * Runs off the UI thread; params must be the result TextView followed by the progress
	 * LinearLayout.
	 */
	protected String doInBackground(Object... params) {
		return loadInBackground(params);
	}
	
	/**
	 * Runs on the UI thread, where progressLayout is collapsed and the text is set.
	 */
	protected void onPostExecute(String result) {
		showResult(result);
	}

	/**
		* Loads leader board in background.
		*/
	
	protected String loadInBackground(Object... params) {
		resultText=(TextView)params[0];
		progressLayout=(LinearLayout)params[1];
		reader = new TopScoreReader();
		return reader.readScores();
	}

	/**
		* Shows loaded leader board in the text view.
		*/
	
	protected void showResult(String data) {
			//hide progress bar
			progressLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));

			//show loaded data
			resultText.setText(data);
	}

}
