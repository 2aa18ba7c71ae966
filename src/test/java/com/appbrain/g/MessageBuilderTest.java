/*
 * Pins down, through assertions alone, how d and b are expected to behave. Values given to d
 * appear in the b that f() returns. a(other) takes other's set values over earlier ones and
 * appends its list. A b that has been returned keeps its list when the builder, or a clone of the
 * builder, changes later.
 */
package com.appbrain.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class MessageBuilderTest {

	@Test
	public void buildsTheFieldsSet() {
		b built = new d().a(7).a("name").a(5L).c(1).f();
		assertTrue(built.g() && built.i() && built.n());
		assertFalse(built.j() || built.E());
		assertEquals(7, built.h());
		assertEquals("name", built.g);
		assertEquals(5L, built.o());
		assertEquals(Arrays.asList(1), built.w);
		assertFalse(new d().a(5L).g().f().n());
	}

	@Test
	public void mergeOverwritesSetFieldsAndAppendsLists() {
		b other = new d().a(9).b(3).c(2).f();
		d merged = new d().a(7).a("keep").c(1).a(other);
		b result = merged.f();
		assertEquals(9, result.h());
		assertEquals("keep", result.g);
		assertTrue(result.E());
		assertEquals(3, result.F());
		assertEquals(Arrays.asList(1, 2), result.w);
		// The merge must not alter the source's own list; this is checked again after the next
		// merge.
		assertEquals(Arrays.asList(2), other.w);

		d empty = new d().a(other).c(5);
		assertEquals(Arrays.asList(2, 5), empty.f().w);
		assertEquals(Arrays.asList(2), other.w);
		assertEquals(Arrays.asList(2), new d().a(b.f()).a(other).f().w);
	}

	@Test
	public void copiesOnWriteAndClones() {
		d builder = new d().a(7).c(1);
		b built = builder.f();
		builder.c(4);
		assertEquals(Arrays.asList(1), built.w);
		d copy = (d) builder.clone();
		assertNotSame(builder, copy);
		copy.a(1).c(8);
		assertEquals(7, builder.f().h());
		assertEquals(Arrays.asList(1, 4), builder.f().w);
		assertEquals(Arrays.asList(1, 4, 8), copy.f().w);
	}
}
