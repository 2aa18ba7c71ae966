/*
 * Blank means null or only whitespace after trim, so " " is blank and " a " is not.
 */
package net.obtalor.smsblock;

public class StringUtils {

	public static final boolean isBlank(String str){
		return (str == null || str.trim().length() == 0);
	}
	
	public static final boolean isNotBlank(String str){
		return !isBlank(str);
	} 
	
}
