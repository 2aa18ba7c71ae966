/*
 * Saves a checkbox's checked state under the String key held in the box's tag, calling
 * MainActivity.saveBoolean on every change.
 */
package net.obtalor.smsblock;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class TagCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final MainActivity activity;
	final CheckBox box;
	
	TagCheckedListener(MainActivity activity, CheckBox box) {
		this.activity = activity;
		this.box = box;
	}
	
	@Override
    public void onCheckedChanged(CompoundButton buttonView,
                                    boolean isChecked) {
        // Reads the tag from the box given at construction, not from buttonView, so the key always
        // comes from that box.
        String tag = (String) box.getTag();
		activity.saveBoolean(tag, isChecked);
	}
}
