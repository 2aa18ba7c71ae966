package net.obtalor.smsblock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the blocked numbers kept in the "smsblockdata" file under "mBlockedNums".
 */
public class MainActivity$MyFragment extends ListFragment{

	private List blockedNumbers = new ArrayList();
	private NumberListAdapter adapter;

	public void showAddNumberDialog(){
		adapter.showNumberDialog(null);
	}

	/**
	 * resultValue[0] must be a List of CaseInsensitiveItem. Each entry is stored as
	 * "name:enabled", for example "5551234:true". The Set drops exact duplicates and does not keep
	 * order.
	 */
	public void saveNumbers(Object...resultValue){
		blockedNumbers = (List)resultValue[0];
		SharedPreferences prefsdatabase = getActivity().getSharedPreferences("smsblockdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefsdatabase.edit();
		Set<String> tempNumbers = new HashSet<String>();
		for(Object item : blockedNumbers){
			CaseInsensitiveItem ci = (CaseInsensitiveItem)item;
			tempNumbers.add(ci.getName() + ":" + ci.isEnabled());
		}
		ed.putStringSet("mBlockedNums", tempNumbers);
		ed.commit();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		SharedPreferences prefsdatabase = getActivity().getSharedPreferences("smsblockdata", Context.MODE_PRIVATE);
		Set<String> tempNumbers = prefsdatabase.getStringSet("mBlockedNums", new HashSet<String>());
		blockedNumbers = new ArrayList();
		for(String item : tempNumbers){
			CaseInsensitiveItem ci = new CaseInsensitiveItem();
			// The name is the text before the first ':'. Entries containing neither "true" nor
			// "false" keep the whole string as the name, with the item's default enabled state.
			if(item.contains("true")){
				String name = item.split(":")[0].trim();
				ci.setEnabled(true);
				ci.setName(name);
			}
			else if(item.contains("false")){
				String name = item.split(":")[0].trim();
				ci.setEnabled(false);
				ci.setName(name);
			}
			else 
				ci.setName(item);
			blockedNumbers.add(ci);
		}
		// Stored order is lost in the Set, so the list is re-sorted on every load.
		Collections.sort((List<CaseInsensitiveItem>)blockedNumbers);
		adapter = new NumberListAdapter(getActivity(),R.layout.number_item,blockedNumbers,new FragmentCallback(this));
		setListAdapter(adapter);		 		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		View rootView = inflater.inflate(R.layout.number_items, container, false);		
		return rootView;
	}

}
