// Stand-in for Google Play services (location): hands on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient {

	private final Context context;
	private final LocationManager locationManager;
	private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// The LocationManager listener that forwards fixes to each registered listener.
	private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<LocationListener, android.location.LocationListener>();
	private boolean connected = false;

	/**
	 * The stand-in always connects, so the failure listener is never called.
	 */
	public LocationClient(Context context,
			GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
			GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
		this.context = context;
		this.locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		this.connectionCallbacks = connectionCallbacks;
	}

	/**
	 * Reports onConnected on the main thread, as Play services does.
	 */
	public void connect() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				connected = true;
				connectionCallbacks.onConnected(null);
			}
		});
	}

	/**
	 * Drops a connection still pending and every update request.
	 */
	public void disconnect() {
		mainHandler.removeCallbacksAndMessages(null);
		for (android.location.LocationListener forwarder : forwarders.values()) {
			locationManager.removeUpdates(forwarder);
		}
		forwarders.clear();
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * The newest last known fix of the enabled providers, or null when none has one.
	 */
	public Location getLastLocation() {
		Location best = null;
		for (String provider : locationManager.getProviders(true)) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null
					&& (best == null || location.getElapsedRealtimeNanos() > best
							.getElapsedRealtimeNanos())) {
				best = location;
			}
		}
		return best;
	}

	/**
	 * Forwards the fixes of the enabled providers to the listener on the main thread; GPS only
	 * for PRIORITY_HIGH_ACCURACY. A listener already registered gets the new request instead.
	 */
	public void requestLocationUpdates(LocationRequest request,
			final LocationListener listener) {
		removeLocationUpdates(listener);

		android.location.LocationListener forwarder = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		// Play services priorities and Android's location qualities share their values.
		android.location.LocationRequest managerRequest = new android.location.LocationRequest.Builder(
				request.getInterval()).setQuality(request.getPriority())
				.setMinUpdateIntervalMillis(request.getFastestInterval())
				.build();
		for (String provider : locationManager.getProviders(true)) {
			if (LocationManager.PASSIVE_PROVIDER.equals(provider)
					|| (LocationManager.GPS_PROVIDER.equals(provider) && request
							.getPriority() != LocationRequest.PRIORITY_HIGH_ACCURACY)) {
				continue;
			}
			locationManager.requestLocationUpdates(provider, managerRequest,
					context.getMainExecutor(), forwarder);
		}
		forwarders.put(listener, forwarder);
	}

	public void removeLocationUpdates(LocationListener listener) {
		android.location.LocationListener forwarder = forwarders.remove(listener);
		if (forwarder != null) {
			locationManager.removeUpdates(forwarder);
		}
	}
}
