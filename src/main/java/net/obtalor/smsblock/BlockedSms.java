package net.obtalor.smsblock;

import java.util.Date;

/**
 * One blocked message: the sender, a display string for the date, and a Date used for sorting.
 */
public class BlockedSms {

	final BlockedSMSListFragment fragment;
	private String sender;
	private String dateText;
	private Date date;
	
	public BlockedSms(BlockedSMSListFragment fragment,String sender,String dateText,Date date){
		this.fragment = fragment;
		this.sender = sender;
		this.dateText = dateText;
		this.date = date;
	}		

	public String getSender() {
		return sender;
	}

	public String getDateText() {
		return dateText;
	}

	public Date getDate() {
		return date;
	}

	
}
