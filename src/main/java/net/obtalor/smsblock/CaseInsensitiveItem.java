/*
 * Holds a named entry with an enabled flag, and compares and orders entries by name regardless of
 * letter case. Names are upper-cased with Locale.US, so the results do not depend on the device
 * locale.
 */
package net.obtalor.smsblock;

import java.io.Serializable;
import java.util.Locale;

public class CaseInsensitiveItem implements Serializable, Comparable {
    private String name = "";
    private boolean enabled = true;
	
	public CaseInsensitiveItem() {
        this.name = "";
		enabled = true;
    }

    public CaseInsensitiveItem(String value) {
        this.name = value;
		enabled = true;
    }
	
	/**
	 * A null argument returns 1, so this item sorts after null; otherwise upper-cased names are
	 * compared, e.g. "abc" against "ABD" compares "ABC" with "ABD" and gives a negative number.
	 */
	public int compareIgnoreCase(CaseInsensitiveItem rhs) {
		return rhs == null ? 1
				: this.name.toUpperCase(Locale.US)
						.compareTo(rhs.name.toUpperCase(Locale.US));
	}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
	
	@Override
    public int compareTo(Object rhs) {
		return compareIgnoreCase((CaseInsensitiveItem)rhs);
	}
	
	@Override
	public boolean equals(Object rhs) {
		// A null or blank name on either side makes the items unequal, even when both names are
		// blank.
		if(rhs == null || name == null || name.trim().length() == 0)
			return false;
		final CaseInsensitiveItem item = (CaseInsensitiveItem)rhs;
		if(item.name == null || item.name.trim().length() == 0)
			return false;
		final String value1 = name.toUpperCase(Locale.US);
		final String value2 = item.name.toUpperCase(Locale.US);
		return value1.equals(value2);
	}
	
	@Override
	public int hashCode() {
		// Hashes the upper-cased name, so items that are equal, such as "Bank" and "BANK", share a
		// hash code.
		return name.toUpperCase(Locale.US).hashCode() * 33 + 33;
	}
}
