package com.quavito.sdk;

import com.quavito.sdk.android.Call;

/**
 * The call that CallScreenActivity shows.
 */
public class CurrentCall {

	public static Call currentCall;
}
