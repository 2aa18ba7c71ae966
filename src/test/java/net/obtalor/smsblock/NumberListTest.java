/*
 * Drives the block list on the main screen as a user would: the add icon, its tip, the add and
 * edit dialog, and each row's checkbox and delete icon. Each entry is stored in smsblockdata under
 * mBlockedNums as the number, optionally followed by :true or :false. The list shows entries
 * sorted by name. launch() accepts the consent first, so later presses reach the dialogs the test
 * expects.
 */
package net.obtalor.smsblock;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NumberListTest {
	private final SharedPreferences data = RuntimeEnvironment.getApplication()
			.getSharedPreferences("smsblockdata", Context.MODE_PRIVATE);
	private MainActivity activity;

	private void launch() throws Exception {
		activity = (MainActivity) Host.launchMain();
		Host.waitForLoad();
		Host.press(BUTTON_POSITIVE); // the consent
	}

	private ListView list() {
		return activity.findViewById(R.id.myfragment); // the fragment's root list takes its id
	}

	private String listed(int position) {
		// Adapter positions follow the sorted order, not the order of the stored set.
		return ((CaseInsensitiveItem) list().getAdapter().getItem(position)).getName();
	}

	private Set<String> stored() {
		// An empty set is the default while nothing is stored.
		return data.getStringSet("mBlockedNums", new HashSet<String>());
	}

	/** Types into the "Add a number" dialog showing and presses its OK; answers the dialog. */
	private static Dialog enter(String number) {
		// This acts on the latest dialog, so the add dialog must already be showing; the title
		// check keeps it from typing into the tip.
		Dialog dialog = Host.dialog();
		assertEquals("Add a number", Host.title());
		((EditText) dialog.findViewById(R.id.numtxt_input)).setText(number);
		dialog.findViewById(R.id.buttonOK).performClick();
		// Idling lets any toast or dismissal posted by OK take effect before the caller checks
		// isShowing.
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	private void clickAdd() {
		activity.findViewById(R.id.ladd_icon).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void addIconShowsTheTipThenAddsTheNumber() throws Exception {
		launch();
		clickAdd();
		ShadowAlertDialog tip = Shadow.extract(Host.dialog());
		assertEquals("Blocking numbers tip", Host.title());
		assertEquals(activity.getString(R.string.hint_text), String.valueOf(tip.getMessage()));
		Host.press(BUTTON_POSITIVE);
		// A valid number is saved and its dialog closes.
		assertFalse(enter("5552").isShowing());
		clickAdd();
		Host.press(BUTTON_POSITIVE); // the tip shows again after OK
		enter("5551");
		// Both numbers are stored with :true, and 5551 is listed first although it was added
		// second.
		assertEquals(new HashSet<>(Arrays.asList("5552:true", "5551:true")), stored());
		assertEquals("5551", listed(0));
		assertEquals("5552", listed(1));
	}

	@Test
	public void blankOrDuplicateInputKeepsTheDialogOpen() throws Exception {
		// The number is seeded in mixed case to show that the duplicate check ignores case.
		data.edit().putStringSet("mBlockedNums", new HashSet<>(Arrays.asList("Promo:true"))).commit();
		launch();
		clickAdd();
		Host.press(BUTTON_POSITIVE);
		// Blank input neither saves nor closes the dialog.
		assertTrue(enter("  ").isShowing());
		assertTrue(enter("PROMO").isShowing());
		assertEquals("PROMO already exists", ShadowToast.getTextOfLatestToast());
		// Neither rejected input reached the store.
		assertEquals(new HashSet<>(Arrays.asList("Promo:true")), stored());
	}

	@Test
	public void editingANumberReplacesIt() throws Exception {
		data.edit().putStringSet("mBlockedNums", new HashSet<>(Arrays.asList("111:true"))).commit();
		launch();
		((NumberListAdapter) list().getAdapter()).showNumberDialog("111");
		assertEquals("Edit number", Host.title());
		((EditText) Host.dialog().findViewById(R.id.numtxt_input)).setText("222");
		Host.dialog().findViewById(R.id.buttonOK).performClick();
		// The old entry is replaced, not kept beside the new one.
		assertEquals(new HashSet<>(Arrays.asList("222:true")), stored());
		assertEquals(1, list().getAdapter().getCount());
	}

	@Test
	public void dontShowAgainSkipsTheTip() throws Exception {
		launch();
		clickAdd();
		// The tip's negative button turns the tip off and still opens the add dialog, which is
		// dismissed so that the next click starts fresh.
		Host.press(BUTTON_NEGATIVE);
		Host.dialog().dismiss(); // the add dialog
		clickAdd();
		// No tip appears this time, and enter finds the add dialog straight away.
		enter("5551");
		assertEquals(1, list().getAdapter().getCount());
	}

	@Test
	public void listShowsStoredNumbersToUncheckAndDelete() throws Exception {
		// 333 has no suffix and still shows as checked, because an entry without :false counts as
		// enabled.
		data.edit().putStringSet("mBlockedNums", new HashSet<>(Arrays.asList("333", "222:false", "111:true"))).commit();
		launch();
		ListView list = list();
		assertEquals(3, list.getChildCount());
		CheckBox first = list.getChildAt(0).findViewById(R.id.number_text);
		CheckBox second = list.getChildAt(1).findViewById(R.id.number_text);
		CheckBox third = list.getChildAt(2).findViewById(R.id.number_text);
		assertEquals("111", String.valueOf(first.getText()));
		assertTrue(first.isChecked() && third.isChecked());
		assertFalse(second.isChecked());
		assertEquals("333", String.valueOf(third.getText()));
		first.performClick();
		// Any change rewrites every entry with an explicit suffix, so 333 comes back as 333:true.
		assertEquals(new HashSet<>(Arrays.asList("111:false", "222:false", "333:true")), stored());
		// After the uncheck, row 1 still holds 222, so its delete icon removes that entry.
		View delete = list.getChildAt(1).findViewById(R.id.delete_icon);
		delete.performClick();
		assertEquals(new HashSet<>(Arrays.asList("111:false", "333:true")), stored());
		assertEquals(2, list.getAdapter().getCount());
	}
}
