/*
 * On click, makes the fixed "Clicks", "Button", "About" call, then has the main activity open its
 * about screen through showAbout.
 */
package org.melroza.henker;

import android.view.View;

// About button listener
class MainAboutListener implements View.OnClickListener {

	final main owner;
	
	MainAboutListener(main owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
    	com.google.b.a.a.n.b().a("Clicks", "Button", "About", 0l);
    	owner.showAbout();
	}
}
