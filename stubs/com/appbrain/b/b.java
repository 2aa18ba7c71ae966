// Stand-in for the AppBrain SDK's message runtime (not served here): the base of message builders.
package com.appbrain.b;

public abstract class b {

	/** A copy of this builder. */
	public abstract b a();
}
