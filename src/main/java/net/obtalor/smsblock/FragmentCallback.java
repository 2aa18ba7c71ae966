package net.obtalor.smsblock;

class FragmentCallback implements ResultCallback
{
	final MainActivity.MyFragment fragment;
	
	FragmentCallback(MainActivity.MyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onResult(Object... params) {
		fragment.saveNumbers(params);
	}
}
