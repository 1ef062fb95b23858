package org.melroza.henker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookClickListener implements View.OnClickListener {
	final leaderBoard activity;

	FacebookClickListener(leaderBoard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		//Log event to Analytics
		com.google.b.a.a.n.b().a("Clicks", "Button", "FB",  0L);

		//open the Facebook page
		String urlString = activity.getString(R.string.fb_url);
		// Opens the fb_url resource in whatever app handles ACTION_VIEW, with the leaderBoard
		// activity as the context.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(urlString));
		activity.startActivity(intent);
				
	}
}
