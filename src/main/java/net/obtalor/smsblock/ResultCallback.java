/*
 * Completion callback; callers pass outcomes such as a Boolean or the number list as arguments.
 */
package net.obtalor.smsblock;

public interface ResultCallback {	
	public void onResult(Object ... returnObj);	
}
