/*
 * Persists a checkbox's state: on each check change it reads the preference key from the box's tag
 * and saves the new value through MainActivity.saveBoolean.
 */
package net.obtalor.smsblock;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final MainActivity activity;
	final CheckBox box;
	
	ItemCheckedListener(MainActivity activity, CheckBox box) {
		this.activity = activity;
		this.box = box;
	}
	
	@Override
    public void onCheckedChanged(CompoundButton buttonView,
                                    boolean isChecked) {
        // The tag must be a String, or this cast throws ClassCastException.
        String prefId = (String) box.getTag();
		activity.saveBoolean(prefId, isChecked);
	}
}
