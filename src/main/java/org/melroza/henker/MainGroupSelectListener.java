/*
 * Keeps the main activity's word-group choice in step with the spinner. Each selection is
 * committed to preferences and copied into selectedGroup, which startGame reads later.
 */
package org.melroza.henker;

import android.view.View;
import android.widget.AdapterView;

// Word group spinner selection listener
class MainGroupSelectListener implements AdapterView.OnItemSelectedListener {

	final main owner;
	
	MainGroupSelectListener(main owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// getting selected value and set to preferencies
		owner.editor.putInt("selectedGroup", position);
		// randomGroup is true only for position 1; positions 0 or 2, for example, store false.
		owner.editor.putBoolean("randomGroup", position == 1);
		owner.editor.commit();
		
		owner.selectedGroup = position;
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
