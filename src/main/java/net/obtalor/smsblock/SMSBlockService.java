/*
 * Service with no work here. Binding returns a binder holding this service, and START_STICKY asks
 * the system to recreate it after a kill.
 */
package net.obtalor.smsblock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SMSBlockService extends Service {	

	private final IBinder binder = new SmsBlockServiceBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return  binder;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	
}
