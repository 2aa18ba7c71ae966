package com.google.android.gms.measurement;

import android.util.Log;

import java.util.concurrent.FutureTask;

/**
 * FutureTask that reports a failed job before the future completes.
 */
class zzg$zza$1 extends FutureTask {
    final zzg$zza a;

    zzg$zza$1(final zzg$zza outer, final Runnable runnable, final Object result) {
        super(runnable, result);
        this.a = outer;
    }

    @Override
    protected void setException(Throwable throwable) {
        // A handler set on the outer object gets the failure; without one, the failure is logged
        // at error level only if that tag allows it.
        Thread.UncaughtExceptionHandler handler = this.a.a.zzaUz;
        if(handler != null) {
            handler.uncaughtException(Thread.currentThread(), throwable);
        }
        else if(Log.isLoggable("GAv4", Log.ERROR)) {
            Log.e("GAv4", "MeasurementExecutor: job failed with " + throwable);
        }

        // Still records the exception, so get() on this future throws it.
        super.setException(throwable);
    }
}
