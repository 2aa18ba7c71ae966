// Stand-in for the AppBrain ad options (not served here): holds the screen type.
package com.appbrain;

public final class b_2 {

	e_2 screenType;

	public b_2 a(e_2 screenType) {
		this.screenType = screenType;
		return this;
	}
}
