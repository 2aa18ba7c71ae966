/*
 * Removes a just-received message from the device SMS store. It scans the stored messages for the
 * first one whose body and sender match the received message, then deletes that row by id and
 * date. Whatever happens, the finally block calls setMuted(false, context) on the receiver, so the
 * muted state is cleared after each attempt, even a failed one.
 */
package net.obtalor.smsblock;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SmsMessage;

class DeleteSmsRunnable implements Runnable
{
	final MIncomingSMSReceiver receiver;
	final SmsMessage message;
	final Context context;
	
	DeleteSmsRunnable(MIncomingSMSReceiver receiver,
						SmsMessage message,
						Context context) {
		this.receiver = receiver;
		this.message = message;
		this.context = context;
	}

	@Override
	public void run() {
		final String originatingAddress = message.getOriginatingAddress();
		final String messageBody = message.getMessageBody();
		
		// Find the stored copy of the received message and delete it
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse("content://sms");
			// With no selection and no arguments the query returns every stored message, so the
			// matching is done in the loop below.
			String where = null;
			String[] whereArgs = null;
			cursor = context.getContentResolver()
									.query(uri,
											new String[] { "_id", "thread_id", "address", "person", "date", "body" },
											where, whereArgs, null);
			if(cursor != null && cursor.moveToFirst()) {
				do {
					final long id = cursor.getLong(0);
					final String address = cursor.getString(2);
					final String body = cursor.getString(5);
					final String time = cursor.getString(4);
					// Only the first matching row is deleted, because of the break after the
					// delete.
					if(messageBody.equals(body)
							&& address.equals(originatingAddress)) {
						// The date condition limits the delete to the row that was read, passing
						// its stored date as a string.
						String deleteWhere = "date=?";
						String[] deleteWhereArgs = new String[] { time };
						context.getContentResolver()
								.delete(Uri.parse("content://sms/" + id),
										deleteWhere,
										deleteWhereArgs);
						break;
					}
				} while(cursor.moveToNext());
			}
		} catch(Exception e) { }
		finally {
			if (cursor != null) {
				cursor.close();
			}
			// Runs even if the query or the delete throws, so muting always ends here.
			receiver.setMuted(false, context);
		}
	}
}
