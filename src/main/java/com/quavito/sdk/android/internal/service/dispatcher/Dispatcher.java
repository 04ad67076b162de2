package com.quavito.sdk.android.internal.service.dispatcher;

import com.quavito.sdk.android.internal.natives.Dispatchable;

public interface Dispatcher {

    /**
     * Run a block on the main thread.
     */
    void dispatchOnMainThread(Dispatchable function);

    /**
     * Run a block on a work thread.
     */
    void dispatchOnWorkerThread(Dispatchable function);

    /**
     * Delay is in milliseconds.
     */
    void dispatchOnWorkerThread(Dispatchable function, double delayMs);

    void dispatchOnMainThread(Dispatchable function, double delayMs);

    /**
     * Returns only after the function has run on a work thread.
     */
    void dispatchOnWorkerThreadSynchronously(Dispatchable function);
}
