// Stand-in for the AppBrain interstitial screen type (not served here).
package com.appbrain;

public enum e_2 {
	SINGLE_APP
}
