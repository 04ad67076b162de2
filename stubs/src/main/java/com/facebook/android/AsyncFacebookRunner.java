// Stand-in for the Facebook Android SDK: runs Graph requests of the stand-in Facebook off the
// caller's thread.
package com.facebook.android;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	private final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	/**
	 * Answers on a new thread through listener.onComplete(response, null). The stand-in's answers
	 * do not depend on the parameters.
	 */
	public void request(final String graphPath, Bundle parameters,
			final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				listener.onComplete(fb.request(graphPath), null);
			}
		}.start();
	}

	public static interface RequestListener {

		public void onComplete(String response, Object state);

		public void onIOException(IOException e, Object state);

		public void onFileNotFoundException(FileNotFoundException e,
				Object state);

		public void onMalformedURLException(MalformedURLException e,
				Object state);

		public void onFacebookError(FacebookError e, Object state);
	}
}
