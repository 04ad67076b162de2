// Stand-in for Google Play services (location): how often and how precisely fixes are wanted.
package com.google.android.gms.location;

public final class LocationRequest {

	public static final int PRIORITY_HIGH_ACCURACY = 100;

	// Balanced power accuracy (102), the default of Play services.
	private int priority = 102;
	private long interval = 3600000L;
	private long fastestInterval = 600000L;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	public LocationRequest setFastestInterval(long millis) {
		fastestInterval = millis;
		return this;
	}

	public int getPriority() {
		return priority;
	}

	public long getInterval() {
		return interval;
	}

	public long getFastestInterval() {
		return fastestInterval;
	}
}
