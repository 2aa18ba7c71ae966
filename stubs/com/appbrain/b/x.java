// Stand-in for the AppBrain SDK's message runtime (not served here): the message type.
package com.appbrain.b;

public interface x {
}
