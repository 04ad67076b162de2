/*
 * Runs Dispatchable work on two Android Handlers, one for the main thread and one for a worker,
 * either at once or after a delay. Every dispatched item is recorded in a shared synchronized set
 * until it starts running. When it runs it is removed from the set, then run, disposed and
 * invalidated in that order. removeAllDispatchables drops every pending post on both handlers and
 * disposes and invalidates whatever is still in the set, so items that never ran are still
 * released. The synchronous variant blocks its caller on the worker handler's monitor until the
 * posted block finishes or cleanup wakes it.
 */
package com.quavito.sdk.android.internal.service.dispatcher;

import android.os.Handler;

import com.quavito.sdk.android.internal.natives.Dispatchable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DefaultDispatcher implements Dispatcher  {
    private final Handler mainDispatcher;
    private final Handler workDispatcher;

    /**
     * Holds items that have been posted but have not started yet; the synchronized wrapper lets
     * posting threads and handler threads add and remove concurrently.
     */
    private final Set<Dispatchable> dispatchables;

    public DefaultDispatcher(final Handler mainDispatcher, final Handler workDispatcher) {
        this.mainDispatcher = mainDispatcher;
        this.workDispatcher = workDispatcher;

        this.dispatchables = Collections.synchronizedSet(new HashSet<Dispatchable>());
    }

    @Override
    public void dispatchOnMainThread(Dispatchable function) {
        dispatchables.add(function);
        mainDispatcher.post(new Runner(function));
    }

    @Override
    public void dispatchOnWorkerThread(Dispatchable function) {
        dispatchables.add(function);
        workDispatcher.post(new Runner(function));
    }

    @Override
    public void dispatchOnWorkerThread(Dispatchable function, double delayMs) {
        dispatchables.add(function);
        // The cast truncates the delay, so 2.9 ms becomes a 2 ms delay.
        workDispatcher.postDelayed(new Runner(function), (long) delayMs);
    }

    @Override
    public void dispatchOnMainThread(Dispatchable function, double delayMs) {
        dispatchables.add(function);
        mainDispatcher.postDelayed(new Runner(function), (long) delayMs);
    }

    @Override
    synchronized public void dispatchOnWorkerThreadSynchronously(final Dispatchable function) {
        dispatchables.add(function);

        // The lock is taken before posting, so the worker cannot reach notifyAll before this
        // thread is waiting; wait releases the lock, which lets the runnable's own synchronized
        // block proceed.
        synchronized (workDispatcher) {
            workDispatcher.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            synchronized (workDispatcher) {
                                dispatchables.remove(function);

                                function.run();
                                function.dispose();
                                function.invalidate();

                                workDispatcher.notifyAll();
                            }
                        }
                    }
            );

            try {
                // Returns once notifyAll comes from the runnable or from removeAllDispatchables;
                // an interrupt also ends the wait, and its exception is discarded.
                workDispatcher.wait();
            } catch (InterruptedException e) {}
        }
    }

    public void removeAllDispatchables() {
        // Held on workDispatcher like dispatchOnWorkerThreadSynchronously, so a synchronous caller
        // whose runnable is removed here is woken up below instead of waiting forever.
        synchronized (workDispatcher) {
            // A null token removes every callback and message on each handler, including posted
            // Runners, so those items never run and are released only through the set below.
            mainDispatcher.removeCallbacksAndMessages(null);
            workDispatcher.removeCallbacksAndMessages(null);

            // A synchronized set must be locked while it is iterated.
            synchronized (dispatchables) {
                Iterator<Dispatchable> iterator = dispatchables.iterator();
                while (iterator.hasNext()) {
                    Dispatchable dispatchable = iterator.next();
                    dispatchable.dispose();
                    dispatchable.invalidate();
                    iterator.remove();
                }
            }

            workDispatcher.notifyAll();
        }
    }

    /**
     * Removes its item from the set before running it, so once an item has started,
     * removeAllDispatchables no longer finds it to dispose.
     */
    private class Runner implements Runnable {
        private Dispatchable function;

        public Runner(Dispatchable function) {
            this.function = function;
        }

        @Override
        public void run() {
            dispatchables.remove(function);

            function.run();
            function.dispose();
            function.invalidate();
        }
    }
}
