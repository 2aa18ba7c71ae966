/*
 * Checks the equality and ordering rules of CaseInsensitiveItem that duplicate checks and sorting
 * depend on.
 */
package net.obtalor.smsblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CaseInsensitiveItemTest {

	@Test
	public void namesEqualInAnyCaseButBlankNamesNever() {
		assertEquals(new CaseInsensitiveItem("Promo"), new CaseInsensitiveItem("PROMO"));
		// Items that are equal must also share a hash code, or the set would keep both.
		assertEquals(1, new HashSet<>(Arrays.asList(new CaseInsensitiveItem("ab"), new CaseInsensitiveItem("AB"))).size());
		// An empty or whitespace name never equals anything, not even an identical blank, so blank
		// entries never count as duplicates.
		assertFalse(new CaseInsensitiveItem("").equals(new CaseInsensitiveItem("")));
		assertFalse(new CaseInsensitiveItem(" ").equals(new CaseInsensitiveItem(" ")));
		assertFalse(new CaseInsensitiveItem("12").equals(new CaseInsensitiveItem("")));
	}

	@Test
	public void sortsByNameIgnoringCase() {
		List<CaseInsensitiveItem> items = new ArrayList<>();
		for (String name : new String[] { "b", "C", "a" })
			items.add(new CaseInsensitiveItem(name));
		Collections.sort(items);
		assertEquals("a", items.get(0).getName());
		assertEquals("b", items.get(1).getName());
		assertEquals("C", items.get(2).getName());
		// Comparing with null gives a positive value, so null sorts before any item.
		assertTrue(items.get(0).compareTo(null) > 0);
	}
}
