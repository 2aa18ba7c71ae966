// Stand-in for the Play services measurement SDK (not served here): the dispatcher's executor,
// named as zzg$zza$1 names it; a is its dispatcher.
package com.google.android.gms.measurement;

class zzg$zza {

	final zzg a;

	zzg$zza(zzg a) {
		this.a = a;
	}
}
