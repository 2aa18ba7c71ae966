// Stand-in for the AppBrain SDK entry point (not served here). h_2.b() gives the remote settings:
// the values are read from the app's SharedPreferences file "appbrain", standing in for what the
// server would send. h_2.a() gives the ads, which log the interstitial request and show nothing.
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class h_2 {

	private static final h_2 instance = new h_2();
	private static Context context;

	private h_2() {
	}

	public static void a(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/** The ads. */
	public static h_2 a() {
		return instance;
	}

	/** The remote settings. */
	public static h_2 b() {
		return instance;
	}

	public String a(String key, String defaultValue) {
		if (context == null)
			return defaultValue;
		return context.getSharedPreferences("appbrain", Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public void b(Activity activity) {
		b(activity, new b_2());
	}

	public void b(Activity activity, b_2 options) {
		Log.i("AppBrain", "interstitial requested by " + activity.getClass().getSimpleName() + ", screen type " + options.screenType);
	}
}
