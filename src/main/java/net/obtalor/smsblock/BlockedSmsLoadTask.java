/*
 * Runs BlockedSMSActivity's loading off the UI thread. onPreExecute calls onLoadStarted,
 * doInBackground calls loadInBackground on a worker thread, and onPostExecute hands the string to
 * onLoadFinished on the UI thread. After setActivity(null), each step does nothing.
 */
package net.obtalor.smsblock;

import android.os.AsyncTask;

final class BlockedSmsLoadTask extends AsyncTask<String, Void, String>{

	BlockedSMSActivity activity;

	BlockedSmsLoadTask(BlockedSMSActivity activity){
		setActivity(activity);
	}

	protected String fetchData(String ... params){
		return (activity != null?activity.loadInBackground():null);
	}

	protected void deliverResult(String result){
		if(activity != null)
			activity.onLoadFinished(result);
	}

	void setActivity(BlockedSMSActivity activity){
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String[] params) {
		return fetchData(params);
	}

	@Override 
	protected void onPostExecute(String result){
		deliverResult(result);
	}

	@Override 
	protected void onPreExecute(){
		if(activity != null)
			activity.onLoadStarted();
	}

}
