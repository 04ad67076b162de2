/*
 * Gives callers a best-effort current position as a LatLng and uploads positions to the server.
 * getCurrnetLatLong returns synchronously whatever is cached. The one-shot listener it registers
 * later refreshes locationPair and notifies the single updateLocationListener, so a caller that
 * needs a fresh fix must set that listener before calling.
 */
package com.pm.rm.utils;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.AppContants;
import com.pm.rm.main.RMApplication;

import org.json.JSONObject;

public class LocationHandler {
	LatLng locationPair=null;
	private updateLocationListener updateLocationListener;

	/**
	 * Returns the last known GPS fix, or else whatever an earlier call or update left in
	 * locationPair (null the first time with no fix). Each call also registers another 0 ms, 0 m
	 * listener on every enabled provider, which removes itself at its first fix. Later fixes never
	 * change the value already returned.
	 */
	public LatLng getCurrnetLatLong() {

		boolean gps_enabled = false;
		boolean network_enabled = false;
		LocationManager locationManager = (LocationManager) RMApplication
				.getInstance().getSystemService(
						RMApplication.getInstance().LOCATION_SERVICE);
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location != null) {

			locationPair = new LatLng(location.getLatitude(),
					location.getLongitude());
		}
		LocationListener locationListener = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(Location location) {
				// One listener object is registered on both providers, so removing it on the first
				// fix from either provider ends it for both.
				locationManager.removeUpdates(this);
				locationPair = new LatLng(location.getLatitude(),
						location.getLongitude());

				// The callback gets its own LatLng, built from the same fix that was stored in
				// locationPair.
				if (updateLocationListener != null) {
					updateLocationListener.getCurrentLocation(new LatLng(
							location.getLatitude(), location.getLongitude()));
				}
			}
		};

		try {
			gps_enabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}

		try {
			network_enabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}

		if (gps_enabled) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					0, 0, locationListener);
		}

		if (network_enabled) {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		}

		return locationPair;

	}

	public interface updateLocationListener {
		public void getCurrentLocation(LatLng latlong);
	}

	public void setUpdateLocationListener(
			updateLocationListener updateLocationListener) {
		this.updateLocationListener = updateLocationListener;
	}

	/**
	 * Only AppContants.GET_TYPE uploads anything; any other type returns false without a request.
	 * A null reply, or one without a "Message" key, also gives false.
	 */
	public boolean sendLocationOnServer(LatLng loc, int type) {
		switch (type) {
		case AppContants.GET_TYPE: {
			JSONObject response = DataUploadUtils
					.sendGPSLocationOnServer(Urls
							.getUrlForGPSLocation(loc));
			if (response != null && response.has("Message")) {
				return true;
			}
		}

		}
		return false;
	}
}
