/*
 * Launches the main screen through Host and checks what a launch does. It counts launches in the
 * default preferences, sets up the window and action bar, and shows a loading dialog. It shows the
 * consent on a first start and the update and rate prompts with their store links. It also covers
 * the two blocking options, the menu, the back press and the log button. Remote values are seeded
 * in the appbrain preferences before launch because the load reads them. Preferences start empty
 * in each test, so the launch count starts at zero unless a test seeds it.
 */
package net.obtalor.smsblock;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The data expected on the intent that opens the app's store page.
	 */
	private static final String STORE = "market://details?id=net.obtalor.smsblock";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The launch count, rateAttempt and dontshowagain live in the default preferences, while the
	 * blocking options live in smsblockdata.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	private MainActivity launch() throws Exception {
		MainActivity activity = (MainActivity) Host.launchMain();
		Host.waitForLoad();
		return activity;
	}

	/** A value of the remote settings, as the AppBrain stand-in reads them. */
	private void remote(String key, String value) {
		app.getSharedPreferences("appbrain", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private static String opened(MainActivity activity) {
		// Each call takes the next started intent off the shadow's queue; when none was started
		// the result is null and getDataString throws.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void mainScreenCountsTheLaunchAndLoads() throws Exception {
		remote("appToPromote", "other.app");
		MainActivity activity = (MainActivity) Host.launchMain();
		// The count is already stored during setup, before the load wait.
		assertEquals(1, prefs.getLong("launchCountKey", 0));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ActionBar bar = activity.getSupportActionBar();
		assertTrue(bar.isShowing() && (bar.getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.myAdView).getVisibility());
		ProgressDialog loading = (ProgressDialog) Host.dialog();
		assertTrue(loading.isShowing());
		assertEquals("Loading data", String.valueOf(shadowOf(loading).getTitle()));
		Host.waitForLoad();
		assertFalse(loading.isShowing());
		assertEquals("other.app", activity.promoApp);
		assertEquals(1, activity.versionCode);
	}

	@Test
	public void firstLaunchShowsTheConsent() throws Exception {
		launch();
		// With nothing seeded, the first dialog after loading is the consent, titled with the app
		// name.
		assertEquals(app.getString(R.string.app_name), Host.title());
		assertTrue(String.valueOf(((ShadowAlertDialog) Shadow.extract(Host.dialog())).getMessage()).contains("shows ads"));
		Host.press(BUTTON_POSITIVE);
		assertFalse(Host.dialog().isShowing());
	}

	@Test
	public void newerLiveVersionAsksToUpdate() throws Exception {
		// A live value above the installed versionCode of 1 brings up the update prompt.
		remote("vcodeLive", "2");
		MainActivity activity = launch();
		assertEquals("App Update", Host.title());
		Host.press(BUTTON_POSITIVE);
		assertEquals(STORE, opened(activity));
	}

	@Test
	public void declinedUpdateLeadsToTheRatePrompt() throws Exception {
		remote("vcodeLive", "2");
		// Seeding 2 makes this the third launch, so declining the update falls through to the rate
		// prompt.
		prefs.edit().putLong("launchCountKey", 2).commit();
		launch();
		Host.press(BUTTON_NEGATIVE);
		assertEquals("App Rating", Host.title());
	}

	@Test
	public void thirdLaunchAsksForARating() throws Exception {
		// The stored 2 becomes 3 during launch, the first count at which the rate prompt appears.
		prefs.edit().putLong("launchCountKey", 2).commit();
		MainActivity activity = launch();
		assertEquals("App Rating", Host.title());
		Host.press(BUTTON_POSITIVE);
		assertTrue(prefs.getBoolean("dontshowagain", false));
		assertEquals(STORE, opened(activity));
	}

	@Test
	public void ratePromptOnlyOnMultiplesOfThreeAtMostThreeTimes() throws Exception {
		MainActivity activity = launch();
		// Traced through the expectation: 3, 6 and 9 give true; 12 gives false because it is not
		// below 12; every other count is not a multiple of three.
		for (long count : new long[] { 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 }) {
			activity.launchCount = count;
			assertEquals("launch " + count, count % 3 == 0 && count < 12, activity.showRatePrompt(null));
		}
		// Even with the attempt count reset, dontshowagain alone keeps the prompt away.
		prefs.edit().putLong("rateAttempt", 0).putBoolean("dontshowagain", true).commit();
		activity.launchCount = 3;
		assertFalse(activity.showRatePrompt(null));
	}

	@Test
	public void blockingOptionsAreStoredUnderTheirTags() throws Exception {
		MainActivity activity = launch();
		((CheckBox) activity.findViewById(R.id.chk1)).performClick();
		((CheckBox) activity.findViewById(R.id.chk2)).performClick();
		SharedPreferences data = app.getSharedPreferences("smsblockdata", Context.MODE_PRIVATE);
		assertTrue(data.getBoolean("blockAll", false) && data.getBoolean("blockUnknown", false));
		// Finishing and launching again shows that the boxes are restored from smsblockdata and
		// not just kept in the views.
		activity.finish();
		MainActivity again = launch();
		assertTrue(((CheckBox) again.findViewById(R.id.chk1)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.chk2)).isChecked());
	}

	@Test
	public void menuItemsOpenTheirPages() throws Exception {
		MainActivity activity = launch();
		// clickMenuItem reports whether the activity handled the item; the intent each item starts
		// is then read with opened.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_freeapps));
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", opened(activity));
		shadowOf(activity).clickMenuItem(R.id.action_privacy_policy);
		assertEquals("http://apps.example/policy.html", opened(activity));
		shadowOf(activity).clickMenuItem(R.id.action_terms);
		assertEquals("http://apps.example/terms.html", opened(activity));
		shadowOf(activity).clickMenuItem(R.id.action_rate);
		assertEquals("App Rating", Host.title());
		Host.press(BUTTON_POSITIVE);
		assertEquals(STORE, opened(activity));
	}

	@Test
	public void backFinishesAndAsksForTheExitAd() throws Exception {
		// The first launch has an odd count, and back only leaves a line under the tag checked
		// below. The second launch has an even count and must request the interstitial named in
		// the string resource.
		MainActivity odd = launch();
		odd.onBackPressed();
		assertTrue(odd.isFinishing());
		assertFalse(ShadowLog.getLogsForTag("AppBrain").isEmpty());
		MainActivity even = launch();
		even.onBackPressed();
		assertTrue(even.isFinishing());
		assertEquals("show " + app.getString(R.string.smsblock_interstitial),
				ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
	}

	@Test
	public void viewLogButtonOpensTheLog() throws Exception {
		MainActivity activity = launch();
		// The started intent's component shows which screen the bottom button opened.
		Host.clickBottomButton(activity);
		assertEquals(BlockedSMSActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
