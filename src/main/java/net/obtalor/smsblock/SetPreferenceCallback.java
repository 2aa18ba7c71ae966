/*
 * Records a declined answer: when params[0] is false it writes true under the given key in the
 * supplied preferences. It then forwards the answer to the optional next callback.
 */
package net.obtalor.smsblock;

import android.content.SharedPreferences;

class SetPreferenceCallback implements ResultCallback
{
	final BaseActivity activity;
	final SharedPreferences preferences;
	final String key;
	final ResultCallback callback;
	
	SetPreferenceCallback(BaseActivity activity,
							SharedPreferences preferences,
							String key,
							ResultCallback callback) {
		this.activity = activity;
		this.preferences = preferences;
		this.key = key;
		this.callback = callback;
	}
	
	@Override
	public void onResult(Object... params) {
		boolean confirmed = (boolean)params[0];
		
        if(!confirmed)
            preferences.edit().putBoolean(key, true).apply();
		
		if(callback != null)
			callback.onResult(confirmed);
	}
}
