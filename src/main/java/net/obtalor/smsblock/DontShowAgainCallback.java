/*
 * Handles the answer to a prompt. When params[0] is true, it stores "dontshowagain" as true in the
 * default shared preferences and calls openRatePage on the activity. In either case it then passes
 * the same boolean on to the optional next callback.
 */
package net.obtalor.smsblock;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class DontShowAgainCallback implements ResultCallback
{
	final BaseActivity activity;
	final ResultCallback callback;
	
	DontShowAgainCallback(BaseActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onResult(Object... params) {
		boolean isDontShowAgain = (boolean)params[0];
		
        // The flag is written before openRatePage() so it is already stored when the next screen
        // starts.
        if(isDontShowAgain) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            prefs.edit().putBoolean("dontshowagain", true).apply();
			activity.openRatePage();
        }

        if(callback != null)
			callback.onResult(isDontShowAgain);
	}
}
