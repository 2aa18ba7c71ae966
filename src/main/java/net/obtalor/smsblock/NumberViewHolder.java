/*
 * Caches a number row's checkbox, kept in the row's tag for reuse.
 */
package net.obtalor.smsblock;

import android.widget.CheckBox;

final class NumberViewHolder {
	CheckBox checkBox;
}
