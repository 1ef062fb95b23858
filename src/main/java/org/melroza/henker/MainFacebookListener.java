/*
 * Main-menu click handler. It makes the fixed "Clicks", "Button", "FB" call, then starts an
 * ACTION_VIEW intent for the URL in the fb_url string resource.
 */
package org.melroza.henker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Facebook button listener
class MainFacebookListener implements View.OnClickListener {

	final main owner;
	
	MainFacebookListener(main owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
    	com.google.b.a.a.n.b().a("Clicks", "Button", "FB", 0l);   
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(owner.getString(R.string.fb_url)));
		owner.startActivity(intent);
	}
}
