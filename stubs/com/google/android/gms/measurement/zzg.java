// Stand-in for the Play services measurement SDK (not served here): the dispatcher, with its
// listeners and the handler of failed jobs. zzb marks a task as dispatched by recording this
// dispatcher on it, after its handler and listeners.
package com.google.android.gms.measurement;

import java.util.ArrayList;
import java.util.List;

public class zzg {

	final List<zzh> zzaUw = new ArrayList<zzh>();
	Thread.UncaughtExceptionHandler zzaUz;

	void zzb(zzc task) {
		task.handledBy.add(this);
	}
}
