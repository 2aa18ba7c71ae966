/*
 * Expects a Boolean as the first param: an empty params array throws
 * ArrayIndexOutOfBoundsException, and a null first element throws NullPointerException on
 * unboxing.
 */
package net.obtalor.smsblock;

/**
 * Opens the store page only on a true result (Update). The callback still gets the result either
 * way.
 */
class UpdateCallback implements ResultCallback
{
	final BaseActivity activity;
	final ResultCallback callback;
	
	UpdateCallback(BaseActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onResult(Object... params) {
		boolean isUpdate = (boolean)params[0];
		
        if(isUpdate)
			activity.openRatePage();

        // The answer is forwarded after openRatePage, so the chained callback runs once the page
        // has been requested.
        if(callback != null)
			callback.onResult(isUpdate);
	}
}
