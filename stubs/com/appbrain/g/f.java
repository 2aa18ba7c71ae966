// Stand-in for the AppBrain SDK's message classes (not served here): the enum of field g of d.
package com.appbrain.g;

public enum f {
	INTEGRITY_ONLY
}
