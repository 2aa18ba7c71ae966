package net.obtalor.smsblock;

/**
 * Proceeds only on a true result. The callback still gets the result either way.
 */
class ActivateCallback implements ResultCallback
{
	final BaseActivity activity;
	final ResultCallback callback;
	
	ActivateCallback(BaseActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onResult(Object... params) {
		boolean isActivate = (boolean)params[0];
		
        if(isActivate)
			BaseActivity.proceed(activity);

        if(callback != null)
			callback.onResult(isActivate);
	}
}
