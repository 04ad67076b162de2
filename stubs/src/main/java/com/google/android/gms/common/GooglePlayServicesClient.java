// Stand-in for Google Play services: the callbacks through which a client reports its connection.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

	public static interface ConnectionCallbacks {

		public void onConnected(Bundle connectionHint);

		public void onDisconnected();
	}

	public static interface OnConnectionFailedListener {

		public void onConnectionFailed(ConnectionResult result);
	}
}
