/*
 * On a positive button click, closes the dialog and then reports true to the optional callback.
 */
package net.obtalor.smsblock;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener
{
	final BaseActivity activity;
	final ResultCallback callback;
	
	PositiveClickListener(BaseActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		if(callback != null)
			callback.onResult(true);
	}
}
