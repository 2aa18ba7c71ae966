/*
 * Binder that gives clients in the same process the SMSBlockService instance.
 */
package net.obtalor.smsblock;

import android.os.Binder;

public class SmsBlockServiceBinder extends Binder {	
	  final SMSBlockService service;
	  
	  public SmsBlockServiceBinder(SMSBlockService service){
	    this.service = service;    
	  }
}
