/*
 * Turns any result into opening the add-number dialog of the fragment registered under
 * R.id.myfragment in the activity's support fragment manager.
 */
package net.obtalor.smsblock;

/**
 * Ignores params. Does nothing if the fragment is not attached.
 */
class ShowAddNumberDialogCallback implements ResultCallback
{
	final MainActivity activity;
	
	ShowAddNumberDialogCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onResult(Object... params) {
		final MainActivity.MyFragment f =
				(MainActivity.MyFragment)activity.getSupportFragmentManager()
													.findFragmentById(R.id.myfragment);
        // findFragmentById gives null before the fragment is added or after it is removed.
        if(f != null)
            f.showAddNumberDialog();
	}
}
