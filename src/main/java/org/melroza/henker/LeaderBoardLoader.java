package org.melroza.henker;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LeaderBoardLoader extends AsyncTask<Object, Void, String>{

	TextView ltv;
	LinearLayout ln;
	TopScoreReader lo;
	
	/**
	 * Runs off the UI thread; aobj must be the result TextView followed by the progress
	 * LinearLayout.
	 */
	protected String doInBackground(Object... aobj) {
		return loadInBackground(aobj);
	}
	
	/**
	 * Runs on the UI thread, where ln is collapsed and the text is set.
	 */
	protected void onPostExecute(String result) {
		showResult(result);
	}

	/**
		* Loads leader board in background.
		*/
	
	protected String loadInBackground(Object... aobj) {
		ltv=(TextView)aobj[0];
		ln=(LinearLayout)aobj[1];
		lo = new TopScoreReader();
		String lastLoadedView = lo.readScores();
		return lastLoadedView;
	}

	/**
		* Shows loaded leader board in the text view.
		*/
	
	protected void showResult(String data) {
			//hide progress bar
			ln.setLayoutParams(new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, 0));

			//show loaded data
			ltv.setText(data);
	}

}
