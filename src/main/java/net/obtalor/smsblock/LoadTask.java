/*
 * Runs activity.pauseBriefly off the main thread with AsyncTask. onPreExecute shows the loading
 * progress, doInBackground calls pauseBriefly through loadData, and onPostExecute hands the String
 * result to onLoadFinished.
 */
package net.obtalor.smsblock;

import android.os.AsyncTask;

final class LoadTask extends AsyncTask<String, Void, String> {
    MainActivity activity;

    LoadTask(MainActivity activity) {
        setActivity(activity);
    }

    protected String loadData(String... args) {
        return activity != null ? activity.pauseBriefly() : null;
    }

    protected void showResult(String result) {
        if(activity != null)
            activity.onLoadFinished(result);
    }

    /**
     * The activity may be replaced or set to null at any time. Once it is null, every step skips
     * its activity call and loadData returns null.
     */
    void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... param) {
        return loadData(param);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        if(activity != null) {
            activity.showLoadingProgress();
        }
    }
}
