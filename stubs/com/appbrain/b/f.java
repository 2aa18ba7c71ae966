// Stand-in for the AppBrain SDK's message runtime (not served here): an immutable byte string.
package com.appbrain.b;

import java.util.Arrays;

public final class f {

	public static final f a = new f(new byte[0]);

	private final byte[] bytes;

	private f(byte[] bytes) {
		this.bytes = bytes;
	}

	/** This string followed by other. */
	public f a(f other) {
		byte[] joined = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
		System.arraycopy(other.bytes, 0, joined, bytes.length, other.bytes.length);
		return new f(joined);
	}
}
