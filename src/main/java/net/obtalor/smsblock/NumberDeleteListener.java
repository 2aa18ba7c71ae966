/*
 * Removes the row's captured item from the adapter's list, refreshes the rows and hands the
 * remaining list to the adapter's listener when one is set.
 */
package net.obtalor.smsblock;

import android.view.View;

class NumberDeleteListener implements View.OnClickListener {

	final NumberListAdapter adapter;
	final CaseInsensitiveItem number;
	
	NumberDeleteListener(NumberListAdapter adapter,CaseInsensitiveItem number){
		this.adapter = adapter;
		this.number = number;
	}
	
	@Override
	public void onClick(View v) {			
		adapter.numbers.remove(number);
		adapter.notifyDataSetChanged();
		if(adapter.listener != null)
			adapter.listener.onResult(adapter.numbers);
	}

}
