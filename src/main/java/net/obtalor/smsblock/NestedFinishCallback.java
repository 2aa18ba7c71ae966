/*
 * Dismisses progress on the parent ConfirmCallback's activity when params[0] is false, reaching
 * the activity through the parent's field.
 */
package net.obtalor.smsblock;

class NestedFinishCallback implements ResultCallback
{
	final ConfirmCallback parent;
	
	NestedFinishCallback(ConfirmCallback parent) {
		this.parent = parent;
	}
	
	@Override
    public void onResult(Object... params) {
		boolean isOk = (boolean)params[0];
		
        if(!isOk)
			parent.activity.dismissProgress();
	}
}
