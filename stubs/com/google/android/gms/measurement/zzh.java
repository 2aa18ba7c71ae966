// Stand-in for the Play services measurement SDK (not served here): a task's handler, and a
// listener of the dispatcher. Handling a task records this handler on it.
package com.google.android.gms.measurement;

public class zzh {

	public void zza(zzc task) {
		task.handledBy.add(this);
	}
}
