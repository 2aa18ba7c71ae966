/*
 * A builder for the message type b: setters record values in private fields and mark each one as
 * present in the bitmask a. k() copies every field into a new b and turns the presence bits into
 * b's own mask, while f() does the same but throws ag when the result reports itself incomplete.
 * a(b) merges another message into the builder, and j() copies the builder by building a snapshot
 * and merging it into a fresh one. The lists s and t are copy-on-write: they are shared with built
 * messages until an add forces a private copy.
 */
package com.appbrain.g;

import com.appbrain.b.ag;
import com.appbrain.b.p;
import com.appbrain.b.x;

import java.util.Collections;

public final class d extends p implements e {
	/**
	 * Presence mask: bits 0x1 through 0x10000 each flag one scalar field as set, while 0x20000 and
	 * 0x40000 flag that s and t are private mutable copies this builder owns.
	 */
	private int a;
	private java.lang.Object c;
	private com.appbrain.b.f d;
	private com.appbrain.b.f e;
	private int b_3;
	private f g;
	private boolean h;
	private java.lang.Object i;
	private boolean j;
	private boolean k;
	private java.lang.Object l;
	private java.lang.Object m;
	private java.lang.Object n;
	private java.lang.Object o;
	private java.lang.Object p;
	private long f_3;
	private int q;
	private java.lang.Object r;
	private java.util.List s;
	private java.util.List t;

	
	/**
	 * Fields start at their defaults: empty strings, the f.a constant, INTEGRITY_ONLY and
	 * immutable empty lists, with no presence bits set.
	 */
	d() {
		this.c = "";
		this.d = com.appbrain.b.f.a;
		this.e = com.appbrain.b.f.a;
		this.g = f.INTEGRITY_ONLY;
		this.i = "";
		this.l = "";
		this.m = "";
		this.n = "";
		this.o = "";
		this.p = "";
		this.r = "";
		this.s = Collections.emptyList();
		this.t = Collections.emptyList();
		
	}

	
	/**
	 * Copies the builder by building a snapshot without validation and merging it into a new
	 * builder; b(), a() and clone() all go through here.
	 */
	private d j() {
		d result = new d();
		result = result.a(k());
		return result;
	}

	public final d b(final int value) {
		a |= 0x00008000;
		q = value;
		
		return this;
	}

	public final d a(final String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		a |= 0x00000002;
		c = value;
		
		return this;
	}

	public final d b(final com.appbrain.b.f value) {
		if (value == null) {
			throw new NullPointerException();
		}
		a |= 0x00000004;
		d = value;
		
		return this;
	}

	/**
	 * Every value is copied whether or not its bit is set; the bit only decides presence in
	 * result.e. For example, a = 0x00000003 gives result.e = 0x3, and b_3 and c are marked
	 * present.
	 */
	private b k() {
		b result = new b(this, (byte) 0);
		int from_bitField0 = a;
		int to_bitField0 = 0;
																				if (((from_bitField0 & 0x00000001) == 0x00000001)) {
																						to_bitField0 |= 0x00000001;
						}
				result.f_3 = b_3;
																				if (((from_bitField0 & 0x00000002) == 0x00000002)) {
																						to_bitField0 |= 0x00000002;
						}
				result.g = c;
																				if (((from_bitField0 & 0x00000004) == 0x00000004)) {
																						to_bitField0 |= 0x00000004;
						}
				result.h = d;
																				if (((from_bitField0 & 0x00000008) == 0x00000008)) {
																						to_bitField0 |= 0x00000008;
						}
				result.i = e;
																				if (((from_bitField0 & 0x00000010) == 0x00000010)) {
																						to_bitField0 |= 0x00000010;
						}
				result.j = f_3;
																				if (((from_bitField0 & 0x00000020) == 0x00000020)) {
																						to_bitField0 |= 0x00000020;
						}
				result.k = g;
																				if (((from_bitField0 & 0x00000040) == 0x00000040)) {
																						to_bitField0 |= 0x00000040;
						}
				result.l_2 = h;
																				if (((from_bitField0 & 0x00000080) == 0x00000080)) {
																						to_bitField0 |= 0x00000080;
						}
				result.m = i;
																				if (((from_bitField0 & 0x00000100) == 0x00000100)) {
																						to_bitField0 |= 0x00000100;
						}
				result.n = j;
																				if (((from_bitField0 & 0x00000200) == 0x00000200)) {
																						to_bitField0 |= 0x00000200;
						}
				result.o = k;
																				if (((from_bitField0 & 0x00000400) == 0x00000400)) {
																						to_bitField0 |= 0x00000400;
						}
				result.p = l;
																				if (((from_bitField0 & 0x00000800) == 0x00000800)) {
																						to_bitField0 |= 0x00000800;
						}
				result.q = m;
																				if (((from_bitField0 & 0x00001000) == 0x00001000)) {
																						to_bitField0 |= 0x00001000;
						}
				result.r = n;
																				if (((from_bitField0 & 0x00002000) == 0x00002000)) {
																						to_bitField0 |= 0x00002000;
						}
				result.s = o;
																				if (((from_bitField0 & 0x00004000) == 0x00004000)) {
																						to_bitField0 |= 0x00004000;
						}
				result.t = p;
																				if (((from_bitField0 & 0x00008000) == 0x00008000)) {
																						to_bitField0 |= 0x00008000;
						}
				result.u = q;
																				if (((from_bitField0 & 0x00010000) == 0x00010000)) {
																						to_bitField0 |= 0x00010000;
						}
				result.v = r;
																		// The list is handed over read-only and the
																		// ownership bit is cleared, so a later c(int) copies
																		// it instead of changing the list the built message
																		// now holds.
																		if (((a & 0x00020000) == 0x00020000)) {
																						s =
													Collections.unmodifiableList(s);
						a = (a & ~0x00020000);
					}
				result.w = s;
																					if (((a & 0x00040000) == 0x00040000)) {
																						t =
													Collections.unmodifiableList(t);
						a = (a & ~0x00040000);
					}
				result.x = t;
									result.e = to_bitField0;
		return result;
	}

	/**
	 * Makes s a private ArrayList once; later calls see bit 0x20000 and reuse it. m() does the
	 * same for t with bit 0x40000.
	 */
	private void l() {
						if (((a & 0x00020000) != 0x00020000)) {
						s = new java.util.ArrayList<java.lang.Integer>(s);
			a |= 0x00020000;
		}
						}

	private void m() {
						if (((a & 0x00040000) != 0x00040000)) {
						t = new java.util.ArrayList<com.appbrain.b.f>(t);
			a |= 0x00040000;
		}
						}

	/**
	 * Clears both the presence bit of f_3 and its value, so k() reports the field as absent.
	 */
	public final d g() {
		a = (a & ~0x00000010);
		f_3 = 0L;
		
		return this;
	}

	public final d a(final f value) {
		if (value == null) {
			throw new NullPointerException();
		}
		a |= 0x00000020;
		g = value;
		
		return this;
	}

	public final d h() {
		a = (a & ~0x00000020);
		g = f.INTEGRITY_ONLY;
		
		return this;
	}

	public final d a(final int value) {
		a |= 0x00000001;
		b_3 = value;
		
		return this;
	}

	public final d a(final long value) {
		a |= 0x00000010;
		f_3 = value;
		
		return this;
	}

	@Override
	public final x d() {
		return f();
	}

	/**
	 * Same snapshot as k(), but it throws ag when the result's e() is false, so callers never
	 * receive an incomplete message.
	 */
	public final b f() {
		b result = k();
		if (!result.e()) {
			throw new ag();
		}
		return result;
	}

	@Override
	public final p b() {
		return j();
	}

	@Override
	public final com.appbrain.b.b a() {
		return j();
	}

	/**
	 * The builder itself never blocks building; f() checks completeness on the built message
	 * instead.
	 */
	@Override
	public final boolean e() {
		return true;
	}
	
	/**
	 * Only fields that other marks as present are copied, and they overwrite values already here.
	 * Merging the default instance b.f() changes nothing.
	 */
	public final d a(final b other) {
		if (other == b.f()) {
			return this;
		}
				if (other.g()) {
				a(other.h());
						}
				if (other.i()) {
									a |= 0x00000002;
					c = other.g;
					}
				if (other.j()) {
				b(other.k());
						}
				if (other.l()) {
					com.appbrain.b.f value = other.m();
					if (value == null) {
						throw new NullPointerException();
					}
									a |= 0x00000008;
					e = value;
						}
				if (other.n()) {
				a(other.o());
						}
				if (other.p()) {
				a(other.q());
						}
				if (other.r()) {
									a |= 0x00000040;
					h = other.s();
						}
				if (other.t()) {
									a |= 0x00000080;
					i = other.m;
					}
				if (other.v()) {
									a |= 0x00000100;
					j = other.w();
						}
				if (other.x()) {
									a |= 0x00000200;
					k = other.y();
						}
				if (other.z()) {
									a |= 0x00000400;
					l = other.p;
					}
				if (other.A()) {
									a |= 0x00000800;
					m = other.q;
					}
				if (other.B()) {
									a |= 0x00001000;
					n = other.r;
					}
				if (other.C()) {
									a |= 0x00002000;
					o = other.s;
					}
				if (other.D()) {
									a |= 0x00004000;
					p = other.t;
					}
				if (other.E()) {
				b(other.F());
						}
				if (other.G()) {
									a |= 0x00010000;
					r = other.v;
					}
										// Lists append rather than replace. When s is still empty,
										// the builder adopts other's list without copying and
										// clears the ownership bit, so the first later add copies
										// it.
										if (!other.w.isEmpty()) {
									if (s.isEmpty()) {
							s = other.w;
							a = (a & ~0x00020000);
						} else {
							l();
							s.addAll(other.w);
						}
																}
										if (!other.x.isEmpty()) {
									if (t.isEmpty()) {
							t = other.x;
							a = (a & ~0x00040000);
						} else {
							m();
							t.addAll(other.x);
						}
																}
									a(c().a(other.d_3));
		return this;
	}
	
	/**
	 * Goes through l() first so the add never touches a list shared with a built message.
	 */
	public final d c(final int value) {
		l();
		s.add(value);
		
		return this;
	}
	
	public final d c(final com.appbrain.b.f value) {
		if (value == null) {
			throw new NullPointerException();
		}
		m();
		t.add(value);
		
		return this;
	}

    @Override
    public final Object clone() {
        return j();
    }
}
