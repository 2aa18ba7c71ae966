/*
 * Drives the app once under Robolectric as a user and a phone would. It registers an in-memory
 * contacts provider, launches the activity the manifest names for the launcher and waits for its
 * load task. It then prints the screen state and saves a PNG of the window. When the block
 * property is set, it walks through the add-number flow. Last, it delivers one incoming SMS
 * broadcast and reports whether a toast appeared. Each step reads its input from a system
 * property, and printScreen reads the option boxes, the list adapter and any alert dialog still
 * showing.
 */
package net.obtalor.smsblock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: mvn -B -q test -Dtest=RunApp
 * [-Dblock=NUMBER] number to add to the block list as a user would;
 * [-Dsender=NUMBER] sender of the one incoming SMS (default +15550001234);
 * [-Dcontact=NUMBER] a number the contacts hold (default none).
 * What the app keeps lives only for the run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String contact = System.getProperty("contact", "");
		// The provider is registered under the contacts authority before launch so that any
		// contacts query finds it; with no contact property it holds no rows and every query
		// returns an empty cursor.
		Robolectric.buildContentProvider(HostProvider.class).create("com.android.contacts").get()
				.with(new String[] { "data1" }, contact.isEmpty() ? new Object[0][] : new Object[][] { { contact } });

		Activity activity = Host.launchMain();
		Host.waitForLoad();
		printScreen(activity);
		File png = new File("target/main-screen.png");
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor's size as laid out by setup; under native graphics mode draw
		// paints real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the window: " + png.getAbsolutePath());

		String block = System.getProperty("block", "");
		if (!block.isEmpty()) {
			System.out.println("\nAdding " + block + " to the block list");
			// A dialog from the launch, such as the consent on a first start, can still be
			// showing; it is accepted first so the add icon gets the click.
			clickOk();
			activity.findViewById(R.id.ladd_icon).performClick();
			ShadowLooper.idleMainLooper();
			// The add icon can open a tip before the add dialog; accepting the tip brings up the
			// dialog that Host.dialog then returns as the latest one.
			clickOk();
			Dialog add = Host.dialog();
			((EditText) add.findViewById(R.id.numtxt_input)).setText(block);
			add.findViewById(R.id.buttonOK).performClick();
			ShadowLooper.idleMainLooper();
			printScreen(activity);
		}

		String sender = System.getProperty("sender", "+15550001234");
		System.out.println("\nIncoming SMS from " + sender);
		// The broadcast is ordered so a receiver can abort it. Idling the main looper then runs
		// the receiver and any toast it posts before the check below.
		app.sendOrderedBroadcast(Host.smsReceived(sender, "Hello from the run"), null);
		ShadowLooper.idleMainLooper();
		System.out.println(ShadowToast.getLatestToast() == null ? "No toast: the message was let through."
				: "Toast: " + ShadowToast.getTextOfLatestToast());
	}

	/** Presses OK (or the positive button) of the dialog showing, as a user would. */
	private static void clickOk() {
		// The latest dialog may already be dismissed, so isShowing is checked before pressing, and
		// the method does nothing when no alert is up.
		if (Host.dialog() instanceof AlertDialog && Host.dialog().isShowing())
			Host.press(DialogInterface.BUTTON_POSITIVE);
	}

	private static void printScreen(Activity activity) {
		System.out.println("=== " + activity.getTitle());
		for (int id : new int[] { R.id.chk1, R.id.chk2 }) {
			CheckBox box = activity.findViewById(id);
			System.out.println((box.isChecked() ? "[x] " : "[ ] ") + box.getText());
		}
		ListView list = activity.findViewById(R.id.myfragment); // the fragment root takes its id
		System.out.println("Blocked numbers: " + list.getAdapter().getCount());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every adapter item is a CaseInsensitiveItem, and each row prints its enabled state
			// and its name.
			CaseInsensitiveItem item = (CaseInsensitiveItem) list.getAdapter().getItem(i);
			System.out.println((item.isEnabled() ? "  [x] " : "  [ ] ") + item.getName());
		}
		// Only the most recent dialog is looked at, so a consent or tip that was already closed
		// prints nothing.
		Dialog dialog = Host.dialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			ShadowAlertDialog shown = Shadow.extract(dialog);
			System.out.println("Dialog: " + shown.getTitle() + "\n" + shown.getMessage());
		}
	}
}
