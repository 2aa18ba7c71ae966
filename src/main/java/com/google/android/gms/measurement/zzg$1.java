/*
 * Runnable that runs task a through the object from zzAB(), passes it to each zzh listener in the
 * outer zzaUw list, and finally hands it to zzb.
 */
package com.google.android.gms.measurement;

import java.util.List;

class zzg$1 implements Runnable {
    final zzg b;
    final zzc a;

    zzg$1(final zzg outer, final com.google.android.gms.measurement.zzc task) {
        this.b = outer;
        this.a = task;
    }

    @Override
    public void run() {
        this.a.zzAB().zza(this.a);
        for (zzh listener : (List<zzh>) this.b.zzaUw) {
            listener.zza(this.a);
        }

        this.b.zzb(this.a);
    }
}
