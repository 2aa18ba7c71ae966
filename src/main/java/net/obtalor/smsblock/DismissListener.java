/*
 * Closes the dialog whose button was pressed; showProgress uses it for the Cancel button.
 */
package net.obtalor.smsblock;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;
	
	DismissListener(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}

}
