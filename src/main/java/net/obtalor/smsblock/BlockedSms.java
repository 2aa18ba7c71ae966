package net.obtalor.smsblock;

import java.util.Date;

/**
 * One blocked message: the text, a display string for the date, and a Date used for sorting.
 */
public class BlockedSms {

	final BlockedSMSListFragment fragment;
	private String message;
	private String dateText;
	private Date date;
	
	public BlockedSms(BlockedSMSListFragment fragment,String message,String dateText,Date date){
		this.fragment = fragment;
		this.message = message;
		this.dateText = dateText;
		this.date = date;
	}		

	public String getMessage() {
		return message;
	}

	public String getDateText() {
		return dateText;
	}

	public Date getDate() {
		return date;
	}

	
}
