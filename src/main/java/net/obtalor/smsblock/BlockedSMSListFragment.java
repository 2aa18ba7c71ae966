/*
 * List screen of blocked-message log entries. The log is a serialized Map in the file
 * "smsblock_in" in the app's private "data" directory, mapping a "dd/MM/yyyy HH:mm:ss" string to a
 * sender. The fragment turns each entry into a BlockedSms, sorts them with
 * BlockedSmsDateComparator, and shows them through a static adapter. clearLog overwrites the file
 * with an empty map.
 */
package net.obtalor.smsblock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlockedSMSListFragment extends ListFragment {
	/**
	 * Static list shared by every instance of this fragment, and the same object the adapter
	 * displays.
	 */
	private static List blockedSms = new ArrayList();

	private static BlockedSmsAdapter adapter;
	
	/**
	 * Replaces the list rather than clearing it, so it must run before the adapter is built in
	 * onActivityCreated. An entry whose key fails to parse keeps a null date but is still listed.
	 */
	private void loadEntries() {
		blockedSms = new ArrayList();
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		Map logs = readLog();
		
		Set keys = logs.keySet();
		Iterator iter = keys.iterator();
		while(iter.hasNext()) {
			String dateAsString = (String) iter.next();
			String sender = (String) logs.get(dateAsString);
			
			Date date = null;
			try {
				date = formatter.parse(dateAsString);
			} catch(Exception e) {}
			
			BlockedSms sms = new BlockedSms(this, sender, dateAsString, date);
			blockedSms.add(sms);
		}
		
		Collections.sort(blockedSms, new BlockedSmsDateComparator(this));
	}
	
	@SuppressWarnings("unchecked")
	private Map readLog() {
		Map log = new HashMap();
		Activity ctx = getActivity();
		File dir = ctx.getDir("data", Context.MODE_PRIVATE);
		File file = new File(dir, "smsblock_in");
		ObjectInputStream is = null;
		if (file != null && file.exists()) {
			try {
				is = new ObjectInputStream(
						new FileInputStream(file));
				
				log = (Map) is.readObject(); 
			} catch (Exception e) {
				Log.e("BlockedSMSListFragment", "Error on getting SMS log");
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException ex) {
				}
			}
		}
		
		return log;
	}
	
	/**
	 * Does nothing when the list is empty. Otherwise it writes an empty map over the log, then
	 * clears the list in place, so the adapter holding the same list sees the change.
	 */
	public void clearLog() {
		if (!blockedSms.isEmpty()) {
			Activity ctx = getActivity();
			File dir = ctx.getDir("data", Context.MODE_PRIVATE);
			File file = new File(dir, "smsblock_in");
			ObjectOutputStream out = null;
			try {
				out = new ObjectOutputStream(
						new FileOutputStream(file));
				
				Map clearLogMap = new HashMap();
				out.writeObject(clearLogMap);
				out.flush();
				blockedSms.clear();
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				Log.e("BlockedSMSListFragment", "Error on clearing blocked sms log.");
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException ex) {
				}
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadEntries();
		adapter = new BlockedSmsAdapter(
				getActivity(), R.layout.blockedsms_item, blockedSms);
		setListAdapter(adapter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.blockedsms_listview, 
            container, false);
		return v;
    }
}
