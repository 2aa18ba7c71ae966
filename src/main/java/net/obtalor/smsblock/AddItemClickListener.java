/*
 * Forwards each click on the view it is attached to into MainActivity.addItem, passing the clicked
 * view along.
 */
package net.obtalor.smsblock;

import android.view.View;

class AddItemClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	AddItemClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View view) {
		activity.addItem(view);
	}
}
