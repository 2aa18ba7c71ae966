/*
 * Caches a message row's sender and date views in the row's tag.
 */
package net.obtalor.smsblock;

import android.widget.TextView;

final class BlockedSmsViewHolder{
	TextView senderView;
	TextView dateView;
}
