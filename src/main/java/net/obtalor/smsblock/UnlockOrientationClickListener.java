/*
 * Serves as the listener for any button of a dialog, since the button id is never read; every
 * press leads to the same dismissal, orientation reset and callback step.
 */
package net.obtalor.smsblock;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

/**
 * Closing the dialog gives rotation back to the sensor and reports true.
 */
class UnlockOrientationClickListener implements DialogInterface.OnClickListener
{
	final BaseActivity activity;
	final ResultCallback callback;
	
	UnlockOrientationClickListener(BaseActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		// A null callback is allowed; the dismissal and the orientation change still happen.
		if(callback != null)
			callback.onResult(true);
	}
}
