/*
 * Orders blocked messages newest first by comparing the second date to the first, so a later date
 * sorts ahead of an earlier one.
 */
package net.obtalor.smsblock;

import java.util.Comparator;

class BlockedSmsDateComparator implements Comparator{

  final BlockedSMSListFragment fragment;
  
  BlockedSmsDateComparator(BlockedSMSListFragment fragment){
    this.fragment = fragment;        
  }

  /**
   * A null date on the first argument returns -1 and on the second returns 1, which puts undated
   * messages first.
   */
  public int compareByDate(BlockedSms ni1, BlockedSms ni2) {
    if(ni1.getDate() == null)
      return -1;
    if(ni2.getDate() == null)
      return 1;
    return ni2.getDate().compareTo(ni1.getDate());
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    return compareByDate((BlockedSms)lhs,(BlockedSms)rhs);
  }

}
