/*
 * Handles a row checkbox toggle by replacing the item with a new CaseInsensitiveItem of the same
 * name and the new enabled state. It then re-sorts, refreshes the list and passes the whole list
 * to the adapter's listener.
 */
package net.obtalor.smsblock;

import android.widget.CompoundButton;

import java.util.Collections;

class NumberCheckListener implements CompoundButton.OnCheckedChangeListener {

	final NumberListAdapter adapter;
	final CaseInsensitiveItem number;

	NumberCheckListener(NumberListAdapter adapter,CaseInsensitiveItem number){
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean status) {	
		String orig = number.getName();
		// remove relies on CaseInsensitiveItem's equals to find the captured item.
		adapter.numbers.remove(number);
		CaseInsensitiveItem newItem = new CaseInsensitiveItem(orig);
		newItem.setEnabled(status);
		adapter.numbers.add(newItem);
		Collections.sort(adapter.numbers);
		adapter.notifyDataSetChanged();
		if(adapter.listener != null)
			adapter.listener.onResult(adapter.numbers);
	}

}
