/*
 * Passes every callback result on to the fragment's saveNumbers, with the params unchanged.
 */
package net.obtalor.smsblock;

class SaveNumbersCallback implements ResultCallback
{
	final MainActivity.MyFragment fragment;
	
	SaveNumbersCallback(MainActivity.MyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onResult(Object... params) {
		fragment.saveNumbers(params);
	}
}
