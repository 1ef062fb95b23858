/*
 * Click handler for the not-in-top screen. It makes the fixed "Clicks", "Button", "FB" call, then
 * opens the fb_url string resource with an ACTION_VIEW intent started from that activity.
 */
package org.melroza.henker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Not in top facebook click listener
class NotInTopFacebookListener implements View.OnClickListener {

	final leaderBoardNotInTop activity;
	
	NotInTopFacebookListener(leaderBoardNotInTop activity) {
		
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
