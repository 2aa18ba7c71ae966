package net.obtalor.smsblock;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MIncomingSMSReceiver extends BroadcastReceiver {
	/**
	 * One thread shared by all receiver instances, so delayed jobs run one at a time.
	 */
	private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	@SuppressWarnings("unchecked")
	private Map loadLog(Context ctx) {
		Map log = new HashMap();
		File dir = ctx.getDir("data", Context.MODE_PRIVATE);
		File file = new File(dir, "smsblock_in");
		ObjectInputStream is = null;
		if (file != null && file.exists()) {
			try {
				is = new ObjectInputStream(
						new FileInputStream(file));
								
				log = (Map) is.readObject(); 
			} catch (Exception e) {
				Log.e("MIncomingSMSReceiver", "Error on getting current log");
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
     * Hands the message to DeleteSmsRunnable 3 seconds after it arrives.
     */
    private void scheduleDelete(final Context ctx, final SmsMessage msg) {
        DeleteSmsRunnable r = new DeleteSmsRunnable(this, msg, ctx);
        scheduler.schedule(r, 3, TimeUnit.SECONDS);
    }
	
	/**
	 * Entries are keyed by time to the second, so a second blocked message in the same second
	 * replaces the first. Locale.US keeps the digits ASCII so BlockedSMSListFragment can parse the
	 * key back.
	 */
	private void saveLog(String number, Context ctx) {
		// Trim down the miliseconds to get pretty date.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"dd/MM/yyyy HH:mm:ss", Locale.US);
		String date = formatter.format(new Date());
		
		if (date != null && date.length() > 4) {
			File dir = ctx.getDir("data", Context.MODE_PRIVATE);
			File file = new File(dir, "smsblock_in");
			Map map = loadLog(ctx);
							
			map.put(date, number);
			
			ObjectOutputStream out = null;
			try {
				out = new ObjectOutputStream(
						new FileOutputStream(file));
				
				out.writeObject(map);
				out.flush();
			} catch (Exception e) {
				Log.e("MIncomingSMSReceiver", "Error on saving sms log for blocked numbers.");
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
	
	/**
	 * Setting mute = true mutes phone. False unmutes.
	 * @param mute
	 * @param ctx
	 */
	void setMuted(boolean mute, Context ctx) {
		AudioManager aMgr = (AudioManager) 
				ctx.getSystemService(Context.AUDIO_SERVICE);
		aMgr.setStreamMute(AudioManager.STREAM_RING, mute);
	}
	
    /**
     * incomingNumber must already be trimmed, free of whitespace and upper-cased, as isBlocked
     * leaves it. Disabled entries are skipped.
     */
    private boolean matchesBlockedNumber(Set blockedNumbersSet,
			String incomingNumber) {
		if (incomingNumber == null || incomingNumber.trim().length() == 0) {
			return false;
		}

		Pattern containsPattern = Pattern.compile("[*#]\\d+[*#]"); // Wildcard blocking.
		
		Pattern endsWithPattern = Pattern.compile("[*#]\\d+"); // Entries that start with * or #
		
		Pattern startsWithPattern = Pattern.compile("\\d+[*#]"); // Entries that end in * or #
		
		// Match numbers in blocked numbers list
		for (Iterator iterator = blockedNumbersSet.iterator(); iterator.hasNext();) {
			CaseInsensitiveItem sn = (CaseInsensitiveItem) iterator.next();
			
			// Dont process the item if it's disabled.
			if (!sn.isEnabled()) {
				continue;
			}
			
			String blockedNum = sn.getName();
			blockedNum = blockedNum.toUpperCase(Locale.US).trim();
			
			if (blockedNum.equals(incomingNumber)) {
				// Match found! Block the number...
				return true;
			}
			
			// Match entries containing * or #.
			Matcher containsMatch = containsPattern.matcher(blockedNum);
			Matcher endsWithMatch = endsWithPattern.matcher(blockedNum);
			Matcher startsWithMatch = startsWithPattern.matcher(blockedNum);
			if (containsMatch.find()) { // Wildcard blocking.
				String tmp = blockedNum.replaceAll("\\*", "");
				tmp = tmp.replace("#", "");
				if (incomingNumber.contains(tmp)) { // already converted to uppercase!
					return true;
				}
			} else if (endsWithMatch.find()) { // Match on the end of the number.
				blockedNum = blockedNum.substring(1);
				if (incomingNumber.endsWith(blockedNum)) { // already converted to uppercase!
					return true;
				}
			} else if (startsWithMatch.find()) {
				blockedNum = blockedNum.substring(0, blockedNum.length() 
						- 1);
				if (incomingNumber.startsWith(blockedNum)) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Each contact number is stored in several forms so that differently written incoming numbers
	 * still match. Example: "+49 123" is stored as "+49123", "49123" and "0049123". A number
	 * starting with "0" is also stored without that 0.
	 */
	private Set loadContactNumbers(Context ctx) {
		Set contactNums = new HashSet();
		ContentResolver cr = ctx.getContentResolver();
		
		Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
				null, null, null, null);
		
		while (phones != null && phones.moveToNext()) {
			String number = phones.getString(
					phones.getColumnIndex(
							ContactsContract.CommonDataKinds.Phone.NUMBER));			
			if (number != null && number.length() > 0) {
				number = number.replaceAll("[\\s\\t]", "");
				number = number.trim().toUpperCase(Locale.US);

				// Also store the number with the '+' removed and with '+' replaced by 00.
				contactNums.add(number);
				contactNums.add(number.replaceAll("\\+", "").trim());
				contactNums.add(number.replaceAll("\\+", "00").trim());
				if (number.startsWith("0")) {
					contactNums.add(number.substring(1));
				}
			}
		}
		if (phones != null) {
			phones.close();
		}
		
		return contactNums;
	}
	
	/**
	 * This is the main method which controls what gets blocked in the first place.
	 * @param incomingNumber
	 * @param ctx
	 * @return
	 */
	private final boolean isBlocked(String incomingNumber, Context ctx) {
		// Decision order. An empty number is blocked if blockAll or blockUnknown is set. blockAll
		// blocks everything. blockUnknown blocks numbers not found among contacts. After that, the
		// user's own list decides.
		final String PREFS_NAME = "smsblockdata";		
		SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		boolean blockAll = settings.getBoolean("blockAll", false);
		boolean blockUnknown = settings.getBoolean("blockUnknown", false);
		if ((incomingNumber == null || incomingNumber.trim().length() <= 0)
				&& (blockAll || blockUnknown)) {
			return true;
		} else if (incomingNumber != null && incomingNumber.trim().length() > 0){
			incomingNumber = incomingNumber.trim();
			incomingNumber = incomingNumber.replaceAll("[\\s\\t]", "");
			incomingNumber = incomingNumber.toUpperCase(Locale.US);
		}
		
		if (blockAll) {
			return true;
		}
		
		String nationalNumber = null;
		String trunkNumber = null;
		// Assumes a two-digit country code after '+'. Example: "+49123456" gives nationalNumber
		// "123456" and trunkNumber "0123456".
		if (incomingNumber != null 
				&& incomingNumber.startsWith("+")
				&& incomingNumber.length() > 3) {
			// Variants of the number without its international prefix.
			nationalNumber = incomingNumber.substring(3);
			nationalNumber = nationalNumber.toUpperCase(Locale.US);
			trunkNumber = "0" + nationalNumber;
		}
		
		// Handle allowed contacts
		Set contactNumbers = loadContactNumbers(ctx);

		if (blockUnknown && !contactNumbers.contains(incomingNumber)
				&& !contactNumbers.contains(nationalNumber)
				&& !contactNumbers.contains(trunkNumber)) {
			return true;
		}
		// Handle specific numbers to be blocked.
		if (incomingNumber == null || incomingNumber.trim().length() == 0) {
			return false;
		}
		
		// Stored entries look like "number:true" or "number:false"; the text before the first ':'
		// is the number. "true" is searched first and may appear anywhere in the sn. An sn
		// with neither word keeps the whole string as its name.
		Set blockedNumbersSet = settings.getStringSet("mBlockedNums",
				new HashSet());
		Set currentlyBlockedSet = new HashSet();
		for (Iterator iterator = blockedNumbersSet.iterator(); iterator.hasNext();) {
			String number = (String) iterator.next();
			CaseInsensitiveItem sn = new CaseInsensitiveItem();
			if (number.contains("true")) {
				String numberToSave = number.split(":")[0];
				numberToSave = numberToSave.trim();
				sn.setEnabled(true);
				sn.setName(numberToSave);
			} else if (number.contains("false")) {
				String numberToSave = number.split(":")[0];
				numberToSave = numberToSave.trim();
				sn.setEnabled(false);
				sn.setName(numberToSave);
			} else {
				sn.setName(number);
			}
			currentlyBlockedSet.add(sn);
		}
		
		return matchesBlockedNumber(currentlyBlockedSet, incomingNumber);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null || !bundle.containsKey("pdus")) {
			return;
		}
		
		Object[] smses = (Object[]) bundle.get("pdus");
		// Only the first PDU is read to find the sender.
		SmsMessage msg = SmsMessage.createFromPdu((byte[]) smses[0]);
		String incomingNum = msg.getOriginatingAddress();
		// Fall back to the intent extra when the address is missing.
		if (incomingNum == null || incomingNum.length() == 0) {
			incomingNum = intent.getStringExtra(
					"android.intent.extra.PHONE_NUMBER");
		}
		
		if (isBlocked(incomingNum, context)) {
			// Mute the phone and stop the broadcast from reaching other receivers. DeleteSmsRunnable
			// unmutes it 3 seconds later.
			setMuted(true, context);
			// abortBroadcast takes effect only on an ordered broadcast. It stops receivers of
			// lower priority from getting the message.
			abortBroadcast(); 
			setResultData(null);
			
			String notificationTxt = "Incoming message from "; 
			if (StringUtils.isBlank(incomingNum)) {
				notificationTxt += "unknown number";
			} else {
				notificationTxt += incomingNum;
			}
			// Notify the user with a toast that incoming message was blocked.
			Toast.makeText(context, notificationTxt + " has been blocked.",
					Toast.LENGTH_SHORT).show();
			
			// The raw address is logged as received, which may be null.
			saveLog(incomingNum, context);
			
			scheduleDelete(context, msg);
		}
	}
}
