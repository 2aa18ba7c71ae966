/*
 * Writes a serialized map of timestamp to sender into the app's private log file, then opens the
 * blocked-messages screen. It checks the title, the loading dialog that closes after the load
 * wait, and the newest-first order with an unparsable key on top. It also checks that the bottom
 * button empties both the list and the file.
 */
package net.obtalor.smsblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BlockedSMSActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The file sits in the app's private data directory, and the test writes it before the
	 * activity starts so that the load task finds the entries.
	 */
	private final File log = new File(app.getDir("data", Context.MODE_PRIVATE), "smsblock_in");

	@Test
	public void logScreenListsSendersNewestFirstAndClears() throws Exception {
		Map<String, String> entries = new HashMap<>();
		entries.put("01/12/2026 10:00:00", "+111");
		entries.put("02/12/2026 09:00:00", "+222");
		// A key that is not a date is kept and shown, not dropped.
		entries.put("not a date", "+333");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(log))) {
			out.writeObject(entries);
		}
		BlockedSMSActivity activity = Robolectric.buildActivity(BlockedSMSActivity.class,
				new Intent(app, BlockedSMSActivity.class)).setup().get();
		assertEquals("Blocked Messages", String.valueOf(activity.getSupportActionBar().getTitle()));
		// Right after setup the loading dialog is the latest dialog, before waitForLoad lets the
		// task finish.
		ProgressDialog loading = (ProgressDialog) Host.dialog();
		assertEquals("Loading data", String.valueOf(shadowOf(loading).getTitle()));
		assertTrue(loading.isShowing());
		Host.waitForLoad();
		assertFalse(loading.isShowing());

		ListView list = activity.findViewById(R.id.listfragment_blockedsms);
		String[] senders = { "+333", "+222", "+111" }; // an unparsable date first
		assertEquals(3, list.getChildCount());
		for (int i = 0; i < senders.length; i++)
			assertEquals(senders[i], String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.blockedsms_text)).getText()));
		// Row 1 is the second entry in order, and its date field shows that entry's key exactly as
		// written.
		assertEquals("02/12/2026 09:00:00",
				String.valueOf(((TextView) list.getChildAt(1).findViewById(R.id.blockedsms_date)).getText()));

		Host.clickBottomButton(activity);
		assertEquals(0, list.getAdapter().getCount());
		// Clearing leaves a readable file holding an empty map, so the next load finds no entries.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(log))) {
			assertTrue(((Map<?, ?>) in.readObject()).isEmpty());
		}
	}
}
