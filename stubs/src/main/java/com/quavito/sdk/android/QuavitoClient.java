// Stand-in for the calling engine: places calls for the user it is made for, with no media and
// no network.
package com.quavito.sdk.android;

public class QuavitoClient {

	// The user this client signs in as; the stand-in places calls under no account.
	private final String userName;

	public QuavitoClient(String userName) {
		this.userName = userName;
	}

	/**
	 * Places a call from this client's user to userName; it rings until hung up.
	 */
	public Call call(String userName) {
		return new Call(userName);
	}
}
