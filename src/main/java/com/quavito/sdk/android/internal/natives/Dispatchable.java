package com.quavito.sdk.android.internal.natives;

/**
 * A unit of work that a Dispatcher runs once, then disposes and invalidates.
 */
public interface Dispatchable {
    void run();

    /**
     * Also called, without run(), when the Dispatcher drops the function before it runs.
     */
    void dispose();

    void invalidate();
}
