/*
 * Closes the clicked dialog and nothing else; game uses it as its exit dialog's negative button.
 */
package org.melroza.henker;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final game activity;
			
	DismissDialogListener (game activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
