/*
 * Lazily created shared instance that passes a LatLng to the GPS upload URL through
 * DataUploadUtils, ignoring the reply and running on the calling thread.
 */
package com.pm.rm.utils;

import com.google.android.gms.maps.model.LatLng;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.Urls;

public class LocationUpdateManager {

	private static LocationUpdateManager instance;

	public static LocationUpdateManager getInstance() {
		if (instance == null) {
			instance = new LocationUpdateManager();
		}

		return instance;
	}

	public void updateLocationOnServer(LatLng latlong) {
		DataUploadUtils.sendGPSLocationOnServer(Urls.getUrlForGPSLocation(latlong));
	}
	
}
