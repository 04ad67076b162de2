package com.quavito.sdk;

import android.content.Context;

import com.quavito.sdk.android.QuavitoClient;

/**
 * Holds the calling client of the signed-in user between start() and stop().
 */
public class QuavitoClientService {

	private QuavitoClient quavitoClient = null;

	/**
	 * Makes a client for userName, replacing any earlier one.
	 */
	public void start(Context context, String userName) {
		quavitoClient = new QuavitoClient(userName);
	}

	public boolean isStarted() {
		return quavitoClient != null;
	}

	public void stop() {
		quavitoClient = null;
	}

	/**
	 * Null until start() has run and again after stop().
	 */
	public QuavitoClient getQuavitoClient() {
		return quavitoClient;
	}
}
