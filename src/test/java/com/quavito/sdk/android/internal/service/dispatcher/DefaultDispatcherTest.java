package com.quavito.sdk.android.internal.service.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.quavito.sdk.android.internal.natives.Dispatchable;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultDispatcherTest {

	private final List<String> events = new CopyOnWriteArrayList<String>();
	private HandlerThread worker;
	private DefaultDispatcher dispatcher;

	@Before
	public void setUp() {
		worker = new HandlerThread("worker");
		worker.start();
		dispatcher = new DefaultDispatcher(new Handler(Looper.getMainLooper()), new Handler(worker.getLooper()));
	}

	@After
	public void tearDown() {
		worker.quit();
	}

	/** Records what the dispatcher does with it; counts down once invalidated. */
	private class Job implements Dispatchable {
		final String name;
		final CountDownLatch done = new CountDownLatch(1);

		Job(String name) {
			this.name = name;
		}

		public void run() {
			events.add(name + " run" + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
		}

		public void dispose() {
			events.add(name + " dispose");
		}

		public void invalidate() {
			events.add(name + " invalidate");
			done.countDown();
		}
	}

	@Test
	public void runsOnEachThreadThenDisposes() throws Exception {
		Job main = new Job("m");
		dispatcher.dispatchOnMainThread(main);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("m run main", "m dispose", "m invalidate"), events);

		events.clear();
		Job work = new Job("w");
		dispatcher.dispatchOnWorkerThread(work);
		work.done.await(5, TimeUnit.SECONDS);
		assertEquals(Arrays.asList("w run", "w dispose", "w invalidate"), events);

		events.clear();
		dispatcher.dispatchOnMainThread(new Job("d"), 50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.emptyList(), events);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(Arrays.asList("d run main", "d dispose", "d invalidate"), events);

		events.clear();
		Job delayed = new Job("dw");
		dispatcher.dispatchOnWorkerThread(delayed, 20);
		Thread.sleep(100);
		assertEquals(Collections.emptyList(), events);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		delayed.done.await(5, TimeUnit.SECONDS);
		assertEquals(Arrays.asList("dw run", "dw dispose", "dw invalidate"), events);

		events.clear();
		dispatcher.dispatchOnWorkerThreadSynchronously(new Job("s"));
		assertEquals(Arrays.asList("s run", "s dispose", "s invalidate"), events);
	}

	@Test
	public void removeAllDispatchablesDisposesWhatHasNotRun() throws Exception {
		Job ran = new Job("r");
		dispatcher.dispatchOnMainThread(ran);
		shadowOf(Looper.getMainLooper()).idle();
		dispatcher.dispatchOnMainThread(new Job("m"), 1000);
		dispatcher.dispatchOnWorkerThread(new Job("w"), 60000);

		events.clear();
		dispatcher.removeAllDispatchables();
		Collections.sort(events);
		assertEquals(Arrays.asList("m dispose", "m invalidate", "w dispose", "w invalidate"), events);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(4, events.size());
	}

	/** Another thread dispatches while removeAllDispatchables disposes: it waits for the loop. */
	@Test
	public void removeAllDispatchablesWithAnotherThreadDispatching() throws Exception {
		final Thread other = new Thread(() -> dispatcher.dispatchOnMainThread(new Job("o")));
		dispatcher.dispatchOnMainThread(new Job("m") {
			public void dispose() {
				super.dispose();
				other.start();
				try {
					other.join(200);
				} catch (InterruptedException e) {
				}
			}
		});
		dispatcher.removeAllDispatchables();
		other.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("m dispose", "m invalidate", "o run main", "o dispose", "o invalidate"), events);
	}

	/** A synchronous caller whose function is removed before it runs returns, the function disposed. */
	@Test
	public void removeAllDispatchablesReleasesASynchronousCaller() throws Exception {
		final CountDownLatch busy = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		dispatcher.dispatchOnWorkerThread(new Job("b") {
			public void run() {
				busy.countDown();
				try {
					release.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		});
		busy.await(5, TimeUnit.SECONDS);
		Thread caller = new Thread(() -> dispatcher.dispatchOnWorkerThreadSynchronously(new Job("s")));
		caller.start();
		while (caller.getState() != Thread.State.WAITING)
			Thread.sleep(5);
		dispatcher.removeAllDispatchables();
		caller.join(2000);
		assertEquals(Thread.State.TERMINATED, caller.getState());
		assertEquals(Arrays.asList("s dispose", "s invalidate"), events);
		release.countDown();
	}
}
