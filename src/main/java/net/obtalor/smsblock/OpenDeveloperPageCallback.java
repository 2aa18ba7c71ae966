/*
 * When params[0] is true, opens the developer page URL with an ACTION_VIEW intent. Then, whether
 * or not the page was opened, it passes the same boolean on to the optional next callback.
 */
package net.obtalor.smsblock;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class OpenDeveloperPageCallback implements ResultCallback
{
	final BaseActivity activity;
	final ResultCallback callback;
	
	OpenDeveloperPageCallback(BaseActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onResult(Object... params) {
		boolean isSeeMoreApps = (boolean)params[0];
		
        if(isSeeMoreApps) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleApps")));
            } catch(Exception e) {
                // If no app can handle the intent, the exception is only logged and the callback
                // chain still continues.
                Log.e("MAbstractActivity", "Cannot start ACTION_VIEW for: "
                        + "https://play.google.com/store/apps/developer?id=ExampleApps");
            }
        }

        if(callback != null)
			callback.onResult(isSeeMoreApps);
	}
}
