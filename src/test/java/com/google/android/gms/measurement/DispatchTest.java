/*
 * Exercises the dispatch classes through their fields and nested classes. A task run by zzg$1 must
 * be handled first by its own handler, then by each listener in zzaUw in the order added, and last
 * by the dispatcher itself. A failing job must reach the uncaught-exception handler in zzaUz, or
 * the log when that is null. It must still surface from get() as the cause of an
 * ExecutionException.
 */
package com.google.android.gms.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

	@Test
	public void taskRunsItsHandlerThenEachListenerThenZzb() {
		zzg dispatcher = new zzg();
		zzh handler = new zzh(), first = new zzh(), second = new zzh();
		dispatcher.zzaUw.add(first);
		dispatcher.zzaUw.add(second);
		zzc task = new zzc(handler);
		new zzg$1(dispatcher, task).run();
		assertEquals(Arrays.asList(handler, first, second, dispatcher), task.handledBy);
	}

	@Test
	public void failedJobGoesToTheHandlerOrTheLogAndGetRethrows() throws Exception {
		zzg dispatcher = new zzg();
		List<Throwable> handled = new ArrayList<>();
		dispatcher.zzaUz = (thread, error) -> handled.add(error);
		RuntimeException boom = new RuntimeException("boom");
		zzg$zza$1 job = new zzg$zza$1(new zzg$zza(dispatcher), () -> { throw boom; }, null);
		job.run();
		assertEquals(Arrays.asList(boom), handled);
		try {
			job.get();
			fail();
		} catch (ExecutionException e) {
			assertSame(boom, e.getCause());
		}
		// With no handler set, the same failure is expected in the log under the tag checked
		// below.
		dispatcher.zzaUz = null;
		new zzg$zza$1(new zzg$zza(dispatcher), () -> { throw boom; }, null).run();
		assertTrue(ShadowLog.getLogsForTag("GAv4").get(0).msg.contains("job failed with " + boom));
	}
}
