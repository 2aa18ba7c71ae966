/*
 * Shared activity base that gives subclasses dialogs, a single progress dialog, store and link
 * launching, and launch-based prompts. Subclasses set launchCount and started. showRatePrompt and
 * rateApp share the "dontshowagain" flag in default shared preferences, and showOnceDialog keeps
 * its own flag there under the key it is given. rateApp, showOnceDialog, showRatePrompt and
 * showMoreApps call the callback directly whenever they skip their dialog. versionCode, promoApp
 * and promoMessage hold loaded values only after loadConfig runs, and started survives recreation
 * through the saved instance state.
 */
package net.obtalor.smsblock;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;

import com.appbrain.h_2;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Holds at most one progress dialog, because showProgress dismisses the current one before it
	 * creates another.
	 */
	protected ProgressDialog progressDialog;
	protected String promoApp = "";
	protected String promoMessage = "";
	/**
	 * Launch count that MainActivity reads from preferences in onCreate; showRatePrompt bases its
	 * decision on it.
	 */
	protected long launchCount;
	protected String packageName;
	protected int versionCode;
	/**
	 * Set once first-run start-up has run; it is written to and restored from the instance state.
	 */
	protected boolean started;

	void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			// Dismissing can throw, so the exception is swallowed and the finally block clears the
			// reference either way.
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
			} finally {
				progressDialog = null;
			}
		}
	}

	/**
	 * Tries the market URI first. If startActivity throws, for example because no app handles that
	 * scheme, it falls back to the store's web page for the same package.
	 */
	void openRatePage() {
		boolean success = true;
		// get the market
		try {
			Intent mRateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
			startActivity(mRateIntent);
		} catch (Exception e) {
			success = false;
			Log.e("MAbstractActivity", "Cannot start RATE activity");
		}
		if (!success) {
			try {
				Intent mRateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
				startActivity(mRateIntent);
			} catch (Exception e) {
				Log.e("MAbstractActivity", "Cannot start RATE activity");
			}
		}
	}

	protected final void showMessage(String message, DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setMessage(message).setNeutralButton("OK", onOk).show();
	}

	/**
	 * Both buttons wrap the same callback in separate listener objects. The dialog stays
	 * cancelable, so back can close it without either button firing.
	 */
	protected void showChoiceDialog(String title, String message, String positiveLabel,
			String negativeLabel, ResultCallback callback) {
		new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle(title).setMessage(message)
				.setPositiveButton(positiveLabel, new PositiveClickListener(this,callback))
				.setNegativeButton(negativeLabel, new NegativeClickListener(this,callback)).show();
	}

	/**
	 * A non-blank message asks first. A null or blank one skips the question, sets dontshowagain
	 * at once, opens the rate page and reports true.
	 */
	public void rateApp(String message, ResultCallback callback) {
		if (StringUtils.isNotBlank(message))
			showChoiceDialog("App Rating", message, "Rate me", "No, thanks", new DontShowAgainCallback(this,callback));
		else {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			prefs.edit().putBoolean("dontshowagain", true).apply();
			openRatePage();
			if (callback != null)
				callback.onResult(true);
		}
	}

	/**
	 * With cancelBtn false the title is ignored and any open progress dialog is only dismissed.
	 * setCancelable(false) blocks back and outside taps, so Cancel is the user's only way out.
	 */
	protected void showProgress(String title, boolean cancelBtn) {
		if (cancelBtn) {
			dismissProgress();
			progressDialog = new ProgressDialog(this);
			progressDialog.setIcon(R.mipmap.ic_launcher);
			progressDialog.setTitle(title);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DismissListener(this));
			progressDialog.show();
		} else
			dismissProgress();
	}

	/**
	 * Returns true when the dialog is shown and false when the stored flag suppressed it. A blank
	 * pref means no flag is read, so the dialog always shows.
	 */
	public boolean showOnceDialog(String title, String message, String pref, ResultCallback callback) {
		boolean rc = true;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean dontShowAgain = false;
		if (StringUtils.isNotBlank(pref))
			dontShowAgain = prefs.getBoolean(pref, false);
		if (!dontShowAgain)
			showChoiceDialog(title, message, "OK", "Don't show again",new SetPreferenceCallback(this,prefs,pref,callback));
		else {
			rc = false;
			if (callback != null)
				callback.onResult(false);
		}
		return rc;
	}

	/**
	 * Only launches that are multiples of 3, from 3 upward, pass the first two checks. For
	 * example, launches 3, 6 and 9 give attempts 1 to 3 and may prompt, while launch 12 gives
	 * attempt 4, sets dontshowagain and ends prompting. Returns true only when the rate dialog is
	 * shown.
	 */
	public boolean showRatePrompt(ResultCallback callback) {
		boolean rc = true;
		if (launchCount < 3) {
			rc = false;
			if (callback != null)
				callback.onResult(false);
		} else {
			if (launchCount % 3 != 0) {
				rc = false;
				if (callback != null)
					callback.onResult(false);
			} else {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				boolean dontShowAgain = prefs.getBoolean("dontshowagain", false);
				// The attempt is counted even when dontshowagain is already set.
				long rateAttempt = prefs.getLong("rateAttempt", 0) + 1;
				prefs.edit().putLong("rateAttempt", rateAttempt).apply();
				if (rateAttempt > 3) {
					prefs.edit().putBoolean("dontshowagain", true).apply();
					dontShowAgain = true;
				}
				rc = !dontShowAgain;
				if (rc)
					rateApp("If you like this app please take a moment to rate it. Thank you for your support.",callback);
				else if (callback != null)
					callback.onResult(false);
			}
		}
		return rc;
	}

	public void openUrl(String url) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			showMessage("Something went wrong. Please try again later.",null);
		}
	}

	/**
	 * A blank message opens the developer page at once and reports true even if the launch failed;
	 * otherwise the choice dialog decides.
	 */
	public void showMoreApps(String message, ResultCallback callback) {
		boolean showOwnPage = (StringUtils.isBlank(message));
		if (showOwnPage) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
			} catch (Exception e) {
				Log.e("MAbstractActivity","Cannot start ACTION_VIEW for: https://play.google.com/store/apps/developer?id=ExampleDeveloper");
			}
			if (callback != null)
				callback.onResult(true);
		} else
			showChoiceDialog("More Apps", message, "Yes", "No, thanks",new OpenDeveloperPageCallback(this,callback));
	}

	public void showUpdateDialog(ResultCallback callback) {
		showChoiceDialog("App Update", "You are running an older version of this app. " +
				"Some functions might not work as expected. Newer version is available, " +
				"would you like to upgrade?","Update", "No, thanks",new UpdateCallback(this,callback));
	}

	/**
	 * The text is a string resource parsed as HTML, and setCancelable(false) leaves OK as the only
	 * way to close the dialog.
	 */
	public void showConsentDialog(ResultCallback callback) {
		String content = getString(R.string.consentPolicy);
		String title = getString(R.string.app_name);
		Spanned sp = Html.fromHtml(content);
		AlertDialog ad = new AlertDialog.Builder(this).setTitle(title).setMessage(sp)
				.setCancelable(false).setPositiveButton("OK", new UnlockOrientationClickListener(this,callback)).create();
		ad.show();
	}

	protected void loadConfig() {
		packageName = getPackageName();
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			pInfo = null;
		}
		// versionCode becomes -1 when package info cannot be read, and MainActivity's
		// checkLiveVersion treats -1 as up to date.
		versionCode = (pInfo == null ? -1 : pInfo.versionCode);
		promoApp = h_2.b().a("appToPromote", "");
		promoMessage = h_2.b().a("promoMsgText", "");
	}

	/**
	 * On API level 16 or lower, for the one manufacturer string checked, the menu key-down is
	 * consumed here and onKeyUp opens the options menu itself. Other keys and devices get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (Build.VERSION.SDK_INT <= 16) {
				if (Build.MANUFACTURER.compareTo("LGE") == 0)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean rc = false;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (Build.VERSION.SDK_INT <= 16) {
				if (Build.MANUFACTURER.compareTo("LGE") == 0) {
					openOptionsMenu();
					rc = true;
				}
			}
		}
		if (!rc)
			rc = super.onKeyUp(keyCode, event);
		return rc;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restoring started lets a recreated activity skip start-up work it has already done.
		started = savedInstanceState.getBoolean("started");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("started", started);
	}

}
