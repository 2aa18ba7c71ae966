/*
 * Binds the blocked-number list to rows of a checkbox and a delete icon, and opens the add and
 * edit dialog. context, numbers and listener are package-visible. This lets NumberCheckListener,
 * NumberDeleteListener and NumberInputListener change the list, refresh the adapter and pass the
 * whole list to listener after each change. numbers is the same object given to the ArrayAdapter
 * superclass.
 */
package net.obtalor.smsblock;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public class NumberListAdapter extends ArrayAdapter{
	
	Context context;
	/**
	 * Never null after construction, because a null data argument is replaced with an empty list.
	 */
	List numbers = new ArrayList();
	/**
	 * Gets the full numbers list after each change; it may be null, and every caller checks first.
	 */
	ResultCallback listener;
	
	public NumberListAdapter(Context context, int textViewResourceId, List data,ResultCallback listener){
		super(context, textViewResourceId, data);
		this.context = context;
		this.numbers = data;
		if(numbers == null)
			numbers = new ArrayList();
		this.listener = listener;
	}		
	
	/**
	 * Whole-string match with both sides uppercased in Locale.US, so the device locale has no
	 * effect. Nothing is trimmed: "abc" matches "ABC", but " abc" does not.
	 */
	final boolean containsNumber(String num){
		num = num.toUpperCase(Locale.US);
		for(Object obj : numbers){
			CaseInsensitiveItem item = (CaseInsensitiveItem)obj;
			String name = item.getName().toUpperCase(Locale.US);
			if(name.equals(num))
				return true;														
		}
		return false;
	}
	
	/**
	 * A null or blank originalNumber opens an empty "Add" dialog. A non-blank one pre-fills the field
	 * and titles it "Edit".
	 */
	public final void showNumberDialog(String originalNumber){
		boolean edit = (StringUtils.isNotBlank(originalNumber));
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.number_view, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);		
		final EditText userInput = promptsView.findViewById(R.id.numtxt_input);
		// A non-null but blank value is still copied in, while the title stays the add one.
		if(originalNumber != null)
			userInput.setText(originalNumber);
		Button btnOk = promptsView.findViewById(R.id.buttonOK);
		alertDialogBuilder.setCancelable(true).setIcon(R.mipmap.ic_launcher);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		// The dialog has no built-in buttons. The layout's OK button goes to NumberInputListener,
		// which decides when the dialog closes.
		btnOk.setOnClickListener(new NumberInputListener(this,userInput,alertDialog,originalNumber));
		alertDialog.setTitle((edit?"Edit number":"Add a number"));
		alertDialog.show();		
	}


	@Override
	public int getCount(){
		return numbers.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;		
		NumberViewHolder holder;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.number_item, null);
			holder = new NumberViewHolder();
			holder.checkBox = v.findViewById(R.id.number_text);
			v.setTag(holder);
		} else 
			holder = (NumberViewHolder) v.getTag();
		CaseInsensitiveItem ci = (CaseInsensitiveItem)numbers.get(position);
		// a recycled view still carries the listener of its previous item
		holder.checkBox.setOnCheckedChangeListener(null);
		if(ci != null){
			holder.checkBox.setText(ci.getName());
			holder.checkBox.setChecked(ci.isEnabled());
		}
		// Attaching the listener after setChecked keeps binding from firing NumberCheckListener.
		// Fresh listeners capture the item now shown in this row.
		holder.checkBox.setOnCheckedChangeListener(new NumberCheckListener(this,ci));
		// Looked up on every bind, since the holder caches only the checkbox.
		ImageView deleteBtn = v.findViewById(R.id.delete_icon);
		deleteBtn.setOnClickListener(new NumberDeleteListener(this,ci));
		return v;
	}

}
