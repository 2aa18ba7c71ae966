/*
 * Simulates, under Robolectric, a launcher start, the wait for a screen's load task, dialog
 * lookups and presses, a bottom-button click and an incoming SMS broadcast built from a raw PDU.
 * The dialog helpers always act on the most recent dialog that Robolectric recorded, so callers
 * must let the intended dialog open first. press idles the main looper so that posted work runs
 * before the caller checks the result.
 */
package net.obtalor.smsblock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/**
 * What the launcher, the user and the phone do, for the start (RunApp) and the tests.
 */
public final class Host {

	/** Starts the activity that the manifest names for the launcher. */
	public static Activity launchMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry; a manifest without one leaves
		// launch null, and the next line fails.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> main = Class.forName(launch.getComponent().getClassName());
		return Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
	}

	/** Waits out a screen's 3 s load task and delivers its result. */
	public static void waitForLoad() throws InterruptedException {
		// The sleep lets the background load finish in real time, and idling then runs its posted
		// result on the main thread; a load slower than the sleep would be missed.
		Thread.sleep(3300);
		ShadowLooper.idleMainLooper();
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static String title() {
		return String.valueOf(((ShadowAlertDialog) Shadow.extract(dialog())).getTitle());
	}

	/** Clicks the button at the bottom of the screen ("View log", "Clear log"). */
	public static void clickBottomButton(Activity activity) {
		// The content view's first child is taken as the screen's root, and that root's last child
		// as the button, so layouts must keep the button last.
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		screen.getChildAt(screen.getChildCount() - 1).performClick();
	}

	/** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert dialog showing. */
	public static void press(int button) {
		((AlertDialog) dialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** sender: digits, with a leading '+' for an international number; text: plain ASCII. */
	public static Intent smsReceived(String sender, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// A leading '+' is removed from the digits and selects the other type-of-address byte.
		boolean international = sender.startsWith("+");
		String digits = international ? sender.substring(1) : sender;
		pdu.write(0x00); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		pdu.write(digits.length());
		pdu.write(international ? 0x91 : 0x81);
		// Digits are packed two per byte, with the second digit in the high nibble, and an odd
		// count pads the last high nibble with 0xF. For example "12345" gives 0x21, 0x43, 0xF5.
		for (int i = 0; i < digits.length(); i += 2) {
			int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
			pdu.write(high << 4 | (digits.charAt(i) - '0'));
		}
		pdu.write(0x00); // PID
		pdu.write(0x00); // 7-bit
		for (int b : new int[] { 0x62, 0x21, 0x51, 0x21, 0x43, 0x00, 0x00 })
			pdu.write(b); // 2026-12-15 12:34:00
		// The user-data length counts septets, one for each character.
		pdu.write(text.length());
		int bits = 0, acc = 0;
		// Each character's low 7 bits go in above the bits still pending, and every full byte is
		// written. For example, in "Hi" the 'H' leaves 7 bits pending; the 'i' brings that to 14
		// bits, writes 0xC8 and leaves 6 bits, which are flushed as 0x34.
		for (char c : text.toCharArray()) {
			acc |= (c & 0x7F) << bits;
			for (bits += 7; bits >= 8; bits -= 8, acc >>>= 8)
				pdu.write(acc & 0xFF);
		}
		// Leftover bits that do not fill a byte are written as a final, partly used byte.
		if (bits > 0)
			pdu.write(acc & 0xFF);
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] { pdu.toByteArray() });
		return intent;
	}
}
