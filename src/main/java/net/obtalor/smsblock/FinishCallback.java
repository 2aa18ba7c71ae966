/*
 * Dismisses the activity's progress display when the dialog result in params[0] is false; a true
 * result does nothing.
 */
package net.obtalor.smsblock;

class FinishCallback implements ResultCallback
{
	final MainActivity activity;
	
	FinishCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onResult(Object... params) {
		boolean isOk = (boolean)params[0];
		
        if(!isOk)
			activity.dismissProgress();
	}
}
