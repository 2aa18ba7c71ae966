/*
 * Reacts to a confirm dialog's result: only a negative answer (false in params[0]) goes on to the
 * rate prompt, with a NestedFinishCallback chained after it.
 */
package net.obtalor.smsblock;

class ConfirmCallback implements ResultCallback
{
	final MainActivity activity;
	
	ConfirmCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onResult(Object... params) {
		boolean isOk = (boolean)params[0];
		
        if(!isOk)
			activity.showRatePrompt(new NestedFinishCallback(this));
	}
}
