/*
 * Passes a click to main.startGame, which picks the next screen from the selected word group.
 */
package org.melroza.henker;

import android.view.View;

// Start game button listener
class MainStartListener implements View.OnClickListener {

	final main owner;
	
	MainStartListener(main owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {	
				
		owner.startGame();
	}
}
