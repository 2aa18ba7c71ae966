// Stand-in for the Play services measurement SDK (not served here): a task. It names the handler
// that runs it first and keeps, in order, who has handled it.
package com.google.android.gms.measurement;

import java.util.ArrayList;
import java.util.List;

public class zzc {

	private final zzh handler;
	final List<Object> handledBy = new ArrayList<Object>();

	public zzc(zzh handler) {
		this.handler = handler;
	}

	public zzh zzAB() {
		return handler;
	}
}
