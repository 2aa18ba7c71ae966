/*
 * Delivers SMS broadcasts built by Host.smsReceived and judges the receiver's decision from
 * outside. A blocked message shows a toast and never reaches a lower-priority receiver, while a
 * message let through reaches it and shows no toast. The block list is a string set in the
 * smsblockdata preferences. Contacts and the SMS store are HostProvider instances. The tests cover
 * the block-all and unknown-sender options, enabled and disabled entries, wildcards, the
 * blocked-message log and the removal of the stored copy.
 */
package net.obtalor.smsblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MIncomingSMSReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences data = app.getSharedPreferences("smsblockdata", Context.MODE_PRIVATE);
	private HostProvider contacts;
	private int passedOn;

	@Before
	public void registerHost() {
		// A fresh provider is registered before every test, so unknown-sender checks see only the
		// rows that test adds.
		contacts = Robolectric.buildContentProvider(HostProvider.class).create("com.android.contacts").get();
		IntentFilter lower = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// At priority -1 this receiver hears the broadcast after higher-priority receivers, and
		// passedOn stays unchanged when one of them aborts it.
		lower.setPriority(-1);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				passedOn++;
			}
		}, lower);
	}

	private void store(String... entries) {
		// Each call replaces the whole set, and commit writes synchronously, so the next broadcast
		// already reads it.
		data.edit().putStringSet("mBlockedNums", new HashSet<>(Arrays.asList(entries))).commit();
	}

	/** Delivers an SMS as the phone does; true when it was blocked (toasted and not passed on). */
	private boolean blocked(String sender) {
		int toasts = ShadowToast.shownToastCount();
		int passed = passedOn;
		app.sendOrderedBroadcast(Host.smsReceived(sender, "Win a prize"), null);
		ShadowLooper.idleMainLooper();
		// Comparing toast counts before and after keeps a toast from an earlier delivery from
		// counting.
		boolean toasted = ShadowToast.shownToastCount() > toasts;
		// A toast must come exactly when the message is not passed on; a toast together with a
		// pass-on, or neither of them, fails the test with the sender as its message.
		assertEquals(sender, !toasted, passedOn > passed);
		return toasted;
	}

	@Test
	public void listedSenderIsBlockedLoggedAndItsStoredCopyDeleted() throws Exception {
		// The rows follow the column order that delete relies on: _id first and date fifth.
		HostProvider sms = Robolectric.buildContentProvider(HostProvider.class).create("sms").get()
				.with(new String[] { "_id", "thread_id", "address", "person", "date", "body" },
						new Object[] { 7, 1, "+15550001234", null, 1000L, "Win a prize" },
						new Object[] { 8, 2, "+15550009999", null, 2000L, "Hello" });
		store("+15550001234:true");
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertTrue(blocked("+15550001234"));
		assertTrue(audio.isStreamMute(AudioManager.STREAM_RING)); // until the stored copy is gone
		assertEquals("Incoming message from +15550001234 has been blocked.", ShadowToast.getTextOfLatestToast());
		File log = new File(app.getDir("data", Context.MODE_PRIVATE), "smsblock_in");
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(log))) {
			assertTrue(((Map<?, ?>) in.readObject()).containsValue("+15550001234"));
		}
		// Waits in real time for the delayed removal of the stored copy. Afterwards only the other
		// sender's row remains and the ringer is unmuted again.
		Thread.sleep(3500);
		assertEquals(1, sms.rows.size());
		assertEquals(8, sms.rows.get(0)[0]);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_RING));

		// The second sender is not in the set, so it is let through.
		assertFalse(blocked("+15550009999"));
	}

	@Test
	public void bootStartsTheStickyService() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		// The boot broadcast must start SMSBlockService; the service is then built directly to
		// check its start mode and its binder.
		assertEquals(SMSBlockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		SMSBlockService service = Robolectric.buildService(SMSBlockService.class).create().get();
		assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
		assertSame(service, ((SmsBlockServiceBinder) service.onBind(null)).service);
	}

	@Test
	public void blockAllAndBlockUnknownDecideFirst() {
		data.edit().putBoolean("blockAll", true).commit();
		assertTrue(blocked("+491701234"));
		data.edit().putBoolean("blockAll", false).putBoolean("blockUnknown", true).commit();
		contacts.with(new String[] { "data1" }, new Object[] { "+49 170 1234" });
		// The contact is stored with spaces and the sender arrives in + form, so the match must
		// ignore formatting; a 00 prefix must count as +.
		assertFalse(blocked("+491701234"));
		assertFalse(blocked("00491701234"));
		assertTrue(blocked("+15550001234"));
		// A national form with a leading 0 must still match the international sender.
		contacts.rows.set(0, new Object[] { "0170 1234" });
		assertFalse(blocked("+491701234"));
	}

	@Test
	public void emptySenderIsBlockedOnlyByTheOptions() {
		store("*1*");
		// A wildcard entry never matches an empty sender; only blockUnknown blocks one.
		assertFalse(blocked(""));
		data.edit().putBoolean("blockUnknown", true).commit();
		assertTrue(blocked(""));
		assertEquals("Incoming message from unknown number has been blocked.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void disabledEntriesDoNotBlock() {
		store("+15550001234:false", "5550001234");
		assertFalse(blocked("+15550001234"));
		assertTrue(blocked("5550001234")); // an entry with neither word is enabled
	}

	@Test
	public void wildcardsMatchContainsEndsAndStarts() {
		// Stars at both ends mean contains, a leading star means ends-with, and a trailing star
		// means starts-with; so 4912345 contains 123 but does not start with it.
		store("*123*");
		assertTrue(blocked("+4912345"));
		assertFalse(blocked("+4912445"));
		store("*123");
		assertTrue(blocked("+49555123"));
		assertFalse(blocked("+49123555"));
		store("123*");
		assertTrue(blocked("1234567"));
		assertFalse(blocked("4912345"));
	}
}
