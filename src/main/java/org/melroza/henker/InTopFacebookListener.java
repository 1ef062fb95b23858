/*
 * On click, makes the same fixed "Clicks", "Button", "FB" call as the other such listeners. It
 * then opens the fb_url string resource through an ACTION_VIEW intent started from the in-top
 * activity.
 */
package org.melroza.henker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// click facebook listener in top
class InTopFacebookListener implements View.OnClickListener {

	final leaderBoardInTop activity;
	
	InTopFacebookListener(leaderBoardInTop activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
    	com.google.b.a.a.n.b().a("Clicks", "Button", "FB", 0l);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(activity.getString(R.string.fb_url)));
		activity.startActivity(intent);
	}

}
