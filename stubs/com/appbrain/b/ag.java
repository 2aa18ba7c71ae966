// Stand-in for the AppBrain SDK's message runtime (not served here): a message built without a
// required field.
package com.appbrain.b;

public class ag extends RuntimeException {
}
