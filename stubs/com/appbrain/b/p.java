// Stand-in for the AppBrain SDK's message runtime (not served here): the builder of a generated
// message, holding the bytes of the fields it does not know.
package com.appbrain.b;

public abstract class p extends b {

	private f unknownFields = f.a;

	/** Builds the message. */
	public abstract x d();

	/** A copy of this builder. */
	public abstract p b();

	/** Whether every required field is set. */
	public abstract boolean e();

	public final f c() {
		return unknownFields;
	}

	public final p a(f unknownFields) {
		this.unknownFields = unknownFields;
		return this;
	}
}
