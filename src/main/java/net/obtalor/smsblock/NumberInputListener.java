/*
 * Handles the number dialog's OK button. Blank input is ignored, and a number already present in
 * any letter case only raises a toast; both leave the dialog open. Otherwise it closes the dialog,
 * drops the original entry when editing and adds the typed text, untrimmed, as a new item. It then
 * re-sorts, refreshes and passes the list to the adapter's listener.
 */
package net.obtalor.smsblock;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Collections;

class NumberInputListener implements View.OnClickListener {

	final NumberListAdapter adapter;
	final EditText input;
	final AlertDialog dialog;
	final String originalNumber;
	
	NumberInputListener(NumberListAdapter adapter,EditText input,AlertDialog dialog,String originalNumber){
		this.adapter = adapter;
		this.input = input;
		this.dialog = dialog;
		this.originalNumber = originalNumber;		
	}
	
	@Override
	public void onClick(View v) {		
		String num = input.getText().toString();
		if(num != null && num.trim().length() > 0){
			if(adapter.containsNumber(num))
				Toast.makeText(adapter.context, num + " already exists", Toast.LENGTH_SHORT).show();
			else {
				dialog.cancel();
				if(originalNumber != null)
					adapter.numbers.remove(new CaseInsensitiveItem(originalNumber));
				CaseInsensitiveItem newNumber = new CaseInsensitiveItem();
				newNumber.setName(num);
				adapter.numbers.add(newNumber);					
				Collections.sort(adapter.numbers);					
				adapter.notifyDataSetChanged();
				if(adapter.listener != null)
					adapter.listener.onResult(adapter.numbers);
			}					
		}	
	}
	
}
