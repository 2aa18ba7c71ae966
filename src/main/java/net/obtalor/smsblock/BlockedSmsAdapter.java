/*
 * Adapter for the blocked-message list. getCount and getView both read items, which is the passed
 * list or an empty one when it is null.
 */
package net.obtalor.smsblock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders each blocked message as its sender plus its preformatted date text, reusing rows through
 * BlockedSmsViewHolder.
 */
public class BlockedSmsAdapter extends ArrayAdapter{

	private Context context;
	private List items = new ArrayList();
	
	public BlockedSmsAdapter(Context context, int textViewResourceId,List items) {
		super(context, textViewResourceId,items);
		this.context = context;
		this.items = items;
		if(this.items == null)
			this.items = new ArrayList();
	}		
	
	@Override
	public int getCount(){
		return items.size();
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;		
		BlockedSmsViewHolder holder;
		// Inflating with a null parent is why the lint warning is suppressed. The holder goes into
		// the view's tag, so recycled rows skip the findViewById lookups.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.blockedsms_item, null);
			holder = new BlockedSmsViewHolder();
			holder.senderView = v.findViewById(R.id.blockedsms_text);
			holder.dateView = v.findViewById(R.id.blockedsms_date);
			v.setTag(holder);
		} else 
			holder = (BlockedSmsViewHolder) v.getTag();
		BlockedSms message = (BlockedSms)items.get(position);
		if(message != null){
			holder.senderView.setText(message.getSender());
			holder.dateView.setText(message.getDateText());
		}
		return v;
	}

}
