/*
 * Hosts the main screen: ads, the two drop-mode checkboxes, the blocked-number list fragment and
 * the start-up prompts. onCreate raises the launch count in default preferences, wires the views
 * and executes a LoadTask. onLoadFinished then dismisses the progress dialog and loads config, and
 * on first start it runs checkLiveVersion, which picks the update, consent or rate prompt.
 * Checkbox states and blocked numbers live in the private "smsblockdata" preferences file.
 * MyFragment loads the numbers into a list that its NumberListAdapter edits in place, and
 * saveNumbers writes such a list back.
 */
package net.obtalor.smsblock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.appbrain.b_2;
import com.appbrain.e_2;
import com.appbrain.h_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity {

	private AdView adView;
	private InterstitialAd interstitialAd;

	/**
	 * commit writes synchronously, so the value is stored before the method returns; setupViews
	 * reads this file back.
	 */
	void saveBoolean(String key,boolean value){
		SharedPreferences prefsdatabase = getSharedPreferences("smsblockdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefsdatabase.edit();
		ed.putBoolean(key, value);
		ed.commit();
	}

	private AdRequest buildAdRequest(){
		return new AdRequest.Builder().build();
	}

	/**
	 * The h_2 call runs before any ad loads, and the banner and the interstitial each get their
	 * own AdRequest.
	 */
	private void setupAds(){
		h_2.a(this);
		adView = this.findViewById(R.id.myAdView);
		adView.setVisibility(View.VISIBLE);			
		adView.loadAd(buildAdRequest());
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.smsblock_interstitial));		
		interstitialAd.loadAd(buildAdRequest());
	}

	/**
	 * The update dialog appears only when versionCode is below the parsed value. With versionCode
	 * -1, or with the "-1" default, the check passes. On first start, a launch count of 0 or 1
	 * then shows the consent dialog and higher counts try the rate prompt. The update branch
	 * leaves started false.
	 */
	private void checkLiveVersion(){
		int vcodeLive = Integer.parseInt(h_2.b().a("vcodeLive", "-1"));
		boolean ok = (versionCode == -1 || versionCode >= vcodeLive);
		if(!ok)
			showUpdateDialog(new ConfirmCallback(this));
		else {
			if(!started){
				started = true;
				if(launchCount <= 1)
					showConsentDialog(null);
				else 
					showRatePrompt(new FinishCallback(this));
			}			
		}
	}

	/**
	 * Each checkbox's tag string is its key in smsblockdata, defaulting to unchecked. The
	 * listeners are attached before setChecked, so restoring a saved checked state also fires
	 * them.
	 */
	private void setupViews(){
		ImageView addBtn = findViewById(R.id.ladd_icon);
		addBtn.setOnClickListener(new AddItemClickListener(this));
		SharedPreferences sp = getSharedPreferences("smsblockdata", Context.MODE_PRIVATE);
		CheckBox dropAll = findViewById(R.id.chk1);
		dropAll.setOnCheckedChangeListener(new ItemCheckedListener(this,dropAll));
		CheckBox dropUnlisted = findViewById(R.id.chk2);
		dropUnlisted.setOnCheckedChangeListener(new TagCheckedListener(this,dropUnlisted));		
		dropAll.setChecked(sp.getBoolean((String)dropAll.getTag(), false));
		dropUnlisted.setChecked(sp.getBoolean((String)dropUnlisted.getTag(), false));
	}

	public void onLoadFinished(String result) {
		showProgress(null, false);		
		loadConfig();			
		if(!started)
			checkLiveVersion();
		// Set whether or not checkLiveVersion ran, so later calls skip the start-up prompts.
		started = true;
	}

	public void addItem(View v){
		// The tip is a showOnceDialog keyed by blockHint1; when the flag suppresses it, the
		// callback gets false straight away.
		showOnceDialog("Blocking numbers tip",getString(R.string.hint_text), "blockHint1",new ShowAddNumberDialogCallback(this));		 
	}

	/**
	 * Alternates by launch parity. Even counts go through h_2 with the SINGLE_APP option. Odd
	 * counts show the interstitial only if it has finished loading, and otherwise show nothing.
	 */
	void showInterstitialAd(){
		if ( launchCount % 2 == 0 ) {
			b_2 adOptions = new b_2();
			adOptions.a(e_2.SINGLE_APP);
			h_2.a().b(this, adOptions);
		} else {
			if(interstitialAd != null && interstitialAd.isLoaded())
				interstitialAd.show();
		}
	}

	public void showLoadingProgress(){
		// The first call dismisses any open progress dialog; the second opens a new one with a
		// Cancel button.
		showProgress(null, false);
		showProgress("Loading data",true);
	}

	/**
	 * Blocks the calling thread for three seconds, swallows any interruption and always returns
	 * null.
	 */
	public String pauseBriefly(){
		try{ Thread.sleep(3000); }catch(Exception e){}
		return null;
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// Ads run only when this back press actually finishes the activity. Even counts prefer a
		// loaded interstitial and fall back to h_2, while odd counts always use h_2.
		if(!isFinishing())
			return;
		if ( launchCount % 2 == 0) {			
			if(interstitialAd != null && interstitialAd.isLoaded())
				interstitialAd.show();
			else
				h_2.a().b(this);
		}
		else
			h_2.a().b(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		setContentView(R.layout.activity_main);
		setupAds();
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setLogo(R.mipmap.ic_launcher);
		actionBar.setIcon(R.mipmap.ic_launcher);
		packageName = getPackageName();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.launchCount = prefs.getLong("launchCountKey", 0);          
		// The count rises only while started is false and stops short of Long.MAX_VALUE, so the
		// increment cannot overflow. commit stores it before the views are wired and loading
		// starts.
		if(!started && this.launchCount < Long.MAX_VALUE - 2){
			launchCount ++;		
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("launchCountKey", launchCount);            
			editor.commit();
		}
		setupViews();
		new LoadTask(this).execute("refresh");		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	/**
	 * Returns true for the four handled items and the superclass result otherwise. showMoreApps
	 * gets a null message, so it opens the developer page without asking, while rateApp gets a
	 * message and asks first.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rc = true;
		int id = item.getItemId();
		if (R.id.action_freeapps == id) {
			showMoreApps(null,null);
		}
		else if(R.id.action_rate == id){
			rateApp("If you like this app please take a moment to rate it. Thank you for your support.",null);
		}
		else if (R.id.action_privacy_policy == id) {
			openUrl("http://apps.example/policy.html");
		}
		else if (R.id.action_terms == id) {
			openUrl("http://apps.example/terms.html");
		}
		else
			rc = super.onOptionsItemSelected(item);
		return rc;
	}

	@Override
	public void onPause() {
		if (adView != null) 
			adView.pause();		
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();		  
	}

	public void viewlogBtnClick(View v){
		startActivity(new Intent(this, BlockedSMSActivity.class));

	}

	/**
	 * Shows the blocked numbers from smsblockdata; blockedNumbers is the same list object that the
	 * adapter edits.
	 */
	public static class MyFragment extends ListFragment{

		private List blockedNumbers = new ArrayList();
		private NumberListAdapter adapter;

		/**
		 * Needs onActivityCreated to have built the adapter first.
		 */
		public void showAddNumberDialog(){
			adapter.showNumberDialog(null);
		}

		/**
		 * resultValue[0] must be a list of CaseInsensitiveItem. Each entry is stored as
		 * "name:enabled" in a string set, so order is lost and equal strings collapse; an enabled
		 * 5551234 becomes "5551234:true".
		 */
		public void saveNumbers(Object...resultValue){
			blockedNumbers = (List)resultValue[0];
			SharedPreferences prefsdatabase = getActivity().getSharedPreferences("smsblockdata", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = prefsdatabase.edit();
			Set<String> tempNumbers = new HashSet<String>();
			for(Object item : blockedNumbers){
				CaseInsensitiveItem ci = (CaseInsensitiveItem)item;
				tempNumbers.add(ci.getName() + ":" + ci.isEnabled());
			}
			ed.putStringSet("mBlockedNums", tempNumbers);
			ed.commit();
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState){
			super.onActivityCreated(savedInstanceState);
			SharedPreferences prefsdatabase = getActivity().getSharedPreferences("smsblockdata", Context.MODE_PRIVATE);
			Set<String> tempNumbers = prefsdatabase.getStringSet("mBlockedNums", new HashSet<String>());
			blockedNumbers = new ArrayList();
			for(String item : tempNumbers){
				CaseInsensitiveItem ci = new CaseInsensitiveItem();
				if(item.contains("true")){
					String name = item.split(":")[0].trim();
					ci.setEnabled(true);
					ci.setName(name);
				}
				else if(item.contains("false")){
					String name = item.split(":")[0].trim();
					ci.setEnabled(false);
					ci.setName(name);
				}
				else 
					ci.setName(item);
				blockedNumbers.add(ci);
			}
			Collections.sort((List<CaseInsensitiveItem>)blockedNumbers);
			adapter = new NumberListAdapter(getActivity(),R.layout.number_item,blockedNumbers,new SaveNumbersCallback(this));
			setListAdapter(adapter);		 		
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
			View rootView = inflater.inflate(R.layout.number_items, container, false);		
			return rootView;
		}

	}

}
