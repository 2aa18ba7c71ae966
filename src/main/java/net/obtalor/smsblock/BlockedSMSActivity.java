/*
 * Full-screen screen that lists blocked messages, with a banner ad whose pause, resume and destroy
 * follow the activity's lifecycle.
 */
package net.obtalor.smsblock;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BlockedSMSActivity extends BaseActivity {
	private AdView adView;
	
	private void enableFullscreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	private AdRequest buildAdRequest() {
		return new AdRequest.Builder().build();
	}
	
	public void onLoadFinished(String s) {
		showProgress(null, false);
	}

	public void clearLogBtnClick(View v) {
		BlockedSMSListFragment f = (BlockedSMSListFragment) this
				.getSupportFragmentManager().findFragmentById(
						R.id.listfragment_blockedsms);
		if (f != null) {
			f.clearLog();
		}
	}
	
	/**
	 * The progress indicator is hidden first, then shown again with the loading text.
	 */
	public void onLoadStarted() {
		showProgress(null, false);
		showProgress("Loading data", true);
	}
	
	/**
	 * Waits about 3 seconds and returns null; an interrupt only ends the wait early.
	 */
	public String loadInBackground() {
		try {
			Thread.sleep(3000);
		} catch (Exception e) {
		}
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window flag is set before setContentView, so the layout is laid out full screen from
		// the start.
		enableFullscreen();
		
		setContentView(R.layout.blockedsms_activity);
		
		adView = this.findViewById(R.id.myAdView2);
		adView.setVisibility(AdView.VISIBLE);
		adView.loadAd(buildAdRequest());
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setTitle("Blocked Messages");
				
		// Starts the load task with the "refresh" argument each time the activity is created.
		new BlockedSmsLoadTask(this).execute("refresh");
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
