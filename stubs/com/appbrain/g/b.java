// Stand-in for the AppBrain SDK's message classes (not served here): the message that d builds.
// Bits of e tell which single fields were set; d_3 holds the bytes of unknown fields.
package com.appbrain.g;

import com.appbrain.b.x;

import java.util.List;

public final class b implements x {

	private static final b defaultInstance = new d().f();

	int e;
	int f_3;
	Object g;
	com.appbrain.b.f h;
	com.appbrain.b.f i;
	long j;
	f k;
	boolean l_2;
	Object m;
	boolean n;
	boolean o;
	Object p;
	Object q;
	Object r;
	Object s;
	Object t;
	int u;
	Object v;
	List w;
	List x;
	final com.appbrain.b.f d_3;

	b(d builder, byte unused) {
		d_3 = builder.c();
	}

	/** The default instance, with the defaults of a new d. */
	public static b f() {
		return defaultInstance;
	}

	private boolean has(int bit) {
		return (e & bit) == bit;
	}

	public boolean e() {
		return true;
	}

	public boolean g() { return has(0x1); }
	public int h() { return f_3; }
	public boolean i() { return has(0x2); }
	public boolean j() { return has(0x4); }
	public com.appbrain.b.f k() { return h; }
	public boolean l() { return has(0x8); }
	public com.appbrain.b.f m() { return i; }
	public boolean n() { return has(0x10); }
	public long o() { return j; }
	public boolean p() { return has(0x20); }
	public f q() { return k; }
	public boolean r() { return has(0x40); }
	public boolean s() { return l_2; }
	public boolean t() { return has(0x80); }
	public boolean v() { return has(0x100); }
	public boolean w() { return n; }
	public boolean x() { return has(0x200); }
	public boolean y() { return o; }
	public boolean z() { return has(0x400); }
	public boolean A() { return has(0x800); }
	public boolean B() { return has(0x1000); }
	public boolean C() { return has(0x2000); }
	public boolean D() { return has(0x4000); }
	public boolean E() { return has(0x8000); }
	public int F() { return u; }
	public boolean G() { return has(0x10000); }
}
