// Stand-in for the calling engine: a placed call, which rings until it is hung up.
package com.quavito.sdk.android;

public class Call {

	public enum CallState {
		RINGING, ENDED
	}

	private final String remoteUserId;
	private CallState state = CallState.RINGING;

	Call(String remoteUserId) {
		this.remoteUserId = remoteUserId;
	}

	public String getRemoteUserId() {
		return remoteUserId;
	}

	public CallState getState() {
		return state;
	}

	public void hangup() {
		state = CallState.ENDED;
	}
}
