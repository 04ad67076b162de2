/*
 * Service that keeps a location listener registered and sends each fix to the server. Each start
 * registers mlocListener on the enabled GPS and network providers and pushes the last known GPS
 * fix at once. Later fixes flow through onLocationChanged into UpdateWithNewLocation, which stores
 * the fix on the application and uploads its latitude and longitude on an AsyncTask.
 * handleLocationThroughGoogleAPi wires the same upload path to LocationHandler callbacks and
 * starts periodic updates only after it connects. onDestroy closes the updateLocaion gate and
 * removes the listener.
 */
package com.pm.rm.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.Urls;
import com.pm.rm.locationhandler.LocationHandler;
import com.pm.rm.main.RMApplication;
import com.pm.rm.utils.ApplicationSettings;

import java.lang.ref.WeakReference;

public class LocationService extends Service {

	/**
	 * Gate read by MyLocationListener; only onDestroy clears it, and it never reopens for this
	 * instance.
	 */
	private boolean updateLocaion = true;

	/**
	 * The one listener of this service: registering it again replaces its earlier request, and
	 * onDestroy removes it.
	 */
	private final LocationListener mlocListener = new MyLocationListener();

	public class MyLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location loc) {
			if (updateLocaion) {
				UpdateWithNewLocation(loc);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			Toast.makeText(getApplicationContext(), "GPS Disable ",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onProviderEnabled(String provider) {
			Toast.makeText(getApplicationContext(), "GPS enabled",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

	@Override
	public void onDestroy() {
		// Cleared before removeUpdates so that any fix still delivered during teardown is not
		// uploaded.
		updateLocaion = false;
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mlocListener);
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	/**
	 * Every start registers the listener on each enabled provider, with 0 ms and 0 m minimums,
	 * so every fix is delivered.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		boolean gps_enabled = false;
		boolean network_enabled = false;

		LocationManager mlocManager;
		mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Read before registering; it is null when GPS has no cached fix, and
		// UpdateWithNewLocation then does nothing.
		Location loc = mlocManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		// A failure here is swallowed and leaves the provider treated as disabled, so no updates
		// are requested from it.
		try {
			gps_enabled = mlocManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}

		try {
			network_enabled = mlocManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}

		// With both providers on, the same listener gets fixes from each, and every one of them is
		// uploaded.
		if (gps_enabled) {
			mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
					0, mlocListener);
		}

		if (network_enabled) {
			mlocManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, mlocListener);
		}

		// Sends the cached fix immediately instead of waiting for the first new one.
		UpdateWithNewLocation(loc);

	}

	/*
	 * Handles location updates through the Google location services client.
	 */
	private void handleLocationThroughGoogleAPi() {

		LocationHandler.getInstance().setUpLocationServices(
				new WeakReference<Context>(this),
				new LocationHandler.LocationUpdateListner() {

					@Override
					public void onDisconnected() {
						Toast.makeText(getApplicationContext(),
								"Update Location dissconnected ",
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onConnectionFailed() {
						Toast.makeText(getApplicationContext(),
								"Update Location Connectionn failed... ",
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onConnected() {
						Toast.makeText(getApplicationContext(),
								"Update location connected... ",
								Toast.LENGTH_LONG).show();

						// Periodic updates start only after the client reports it is connected.
						startUpdates();
					}

					@Override
					public void getLocationUpdates(Location location) {

						// only forward updates while location tracking is enabled
						if (ApplicationSettings.getPref("track_location", false)) {
							UpdateWithNewLocation(location);
						}
					}

					// Unlike getLocationUpdates, this uploads without checking "track_location",
					// which defaults to false when unset.
					@Override
					public void getLastLocation(Location location) {
						UpdateWithNewLocation(location);
					}

					@Override
					public void getAddress(String address) {

					}
				});

	}

	/*
	 * This below method used to send the location to the server..
	 * 
	 * @params current location..
	 */
	private void UpdateWithNewLocation(final Location loc) {

		// Null fixes are dropped; a non-null fix is stored on the application, if it exists,
		// before the upload.
		if (loc != null) {
			
			if(RMApplication.getInstance() != null)
			{
				RMApplication.getInstance().setCurrentLoc(loc);
			}

			// Each fix starts its own background task, and the server reply is discarded.
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					DataUploadUtils
							.sendGPSLocationOnServer(Urls
									.getUrlForGPSLocation(new LatLng(loc
											.getLatitude(), loc.getLongitude())));

					return null;
				}

			}.execute();
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	/*
	 * Starts periodic location updates.
	 */

	public void startUpdates() {
		LocationHandler.getInstance().startPeriodicUpdates();
	}

	/*
	 * Stops periodic location updates.
	 */

	public void stopUpdates() {
		LocationHandler.getInstance().stopPeriodicUpdates();
	}

}
