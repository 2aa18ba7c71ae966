package net.obtalor.smsblock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for device boot intent to restart SMS block service
 */

public class MBootBroadcastReceiverSMS extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs for every intent this receiver gets, since the action is not checked.
		Intent serviceIntent = new Intent(context, SMSBlockService.class);
		serviceIntent.putExtra("caller", "SMSBlockService");
		context.startService(serviceIntent);
	}
}
