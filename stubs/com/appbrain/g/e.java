// Stand-in for the AppBrain SDK's message classes (not served here): the view of message b that
// its builder d gives.
package com.appbrain.g;

public interface e {
}
