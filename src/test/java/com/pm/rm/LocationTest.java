/*
 * Tests the location features: the background LocationService that uploads each GPS fix, the
 * assistance screen's calls and location sending, the call screen, the LocationHandler built on
 * Play services, and the directions screen. GPS fixes are fed in through Robolectric's
 * ShadowLocationManager using gps() and fix(). What reached the server is read back with savedAt.
 * The FixedGeocoder shadow is active only in the test that names it in @Config, and lets that test
 * choose the addresses returned for any coordinates.
 */
package com.pm.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.pm.rm.httputils.Urls;
import com.pm.rm.locationhandler.LocationHandler;
import com.pm.rm.locationhandler.LocationServiceErrorMessages;
import com.pm.rm.main.RMApplication;
import com.pm.rm.screens.AppFriendListScreen;
import com.pm.rm.screens.AsistanceScreen;
import com.pm.rm.screens.HomeScreen;
import com.pm.rm.screens.WayanScreen;
import com.pm.rm.services.LocationService;
import com.quavito.sdk.CallScreenActivity;
import com.quavito.sdk.CurrentCall;
import com.quavito.sdk.android.Call;
import com.sysania.roadmaster.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class LocationTest extends AppTestBase {

	/** A geocoder that answers the addresses the test gives it. */
	@Implements(Geocoder.class)
	public static class FixedGeocoder {
		/**
		 * Static, so it is shared by every Geocoder. A test sets it before the code under test
		 * asks for addresses.
		 */
		static List<Address> addresses = Collections.emptyList();

		@Implementation
		protected static boolean isPresent() {
			// Code that checks whether a geocoder exists always finds one.
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Coordinates and maxResults are ignored, so the same list is returned for any
			// location.
			return addresses;
		}
	}

	private static ShadowLocationManager gps() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// GPS is switched on, so code that checks whether the provider is enabled finds it on.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		return shadowOf(manager);
	}

	private static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		// Both clocks are stamped so the fix looks current to any code that checks a location's
		// age.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	/** The last location the stand-in has for the user, as GET_LAT_LONG answers it. */
	private static String savedAt(String userId) throws Exception {
		JSONObject reply = new JSONObject(call(Urls.getFriendLatLongUrl(userId)));
		// optDouble returns NaN for a missing key, so a user with no saved location reads as
		// "NaN,NaN". A saved 52.5, 13.4 reads as "52.5,13.4".
		return reply.optDouble("latitude") + "," + reply.optDouble("longitude");
	}

	/** Runs the LocationService that the home screen started. */
	private static ServiceController<LocationService> locationService(Activity home) {
		// The home screen starts the service itself. Taking its intent from the started services
		// runs the service with exactly what the app sent.
		Intent intent = shadowOf(home).getNextStartedService();
		assertEquals(LocationService.class.getName(), intent.getComponent().getClassName());
		// startCommand takes flags 0 and start id 1.
		return Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
	}

	private static AsistanceScreen assistance() throws Exception {
		HomeScreen home = start(HomeScreen.class);
		click(home, R.id.assistance);
		return next(home);
	}

	@Test
	public void locationServiceSendsEachFixUntilDestroyed() throws Exception {
		String userId = login("loc@example.com", "secret", "Lena", "Ort");
		ShadowLocationManager gps = gps();
		// The last known fix is set before the service starts, so the service uploads it at once.
		gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(52.5, 13.4));
		ServiceController<LocationService> service = locationService(start(HomeScreen.class));
		flush();
		assertEquals("52.5,13.4", savedAt(userId));
		// The service also keeps the fix on the application object.
		assertEquals(52.5, RMApplication.getInstance().getCurrentLoc().getLatitude(), 0);

		gps.simulateLocation(fix(48.1, 11.6));
		flush();
		assertEquals("48.1,11.6", savedAt(userId));

		// A second start keeps one listener, and destroy removes it.
		service.startCommand(0, 2);
		assertEquals(1, gps.getLocationUpdateListeners().size());
		service.destroy();
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
		// After destroy, no listener is left, so this fix is never sent and the saved location
		// stays at 48.1,11.6.
		gps.simulateLocation(fix(1, 2));
		flush();
		assertEquals("48.1,11.6", savedAt(userId));
	}

	@Test
	public void assistanceCallsTheCentreAndSendsTheLocation() throws Exception {
		String userId = login("help@example.com", "secret", "Hilde", "Hilfe");
		AsistanceScreen assistance = assistance();
		for (int button : new int[] { R.id.call_rm, R.id.sos, R.id.breakdown }) {
			// Cleared before each button so the assertion sees the call this button made, not one
			// left over from the previous button.
			CurrentCall.currentCall = null;
			click(assistance, button);
			assertEquals(CallScreenActivity.class.getName(), shadowOf(assistance).getNextStartedActivity().getComponent().getClassName());
			// All three buttons call the same call-centre id.
			assertEquals("RM_CALL_CENTER", CurrentCall.currentCall.getRemoteUserId());
		}

		// GPS is on but has no fix yet, so the first tap has nothing to send.
		ShadowLocationManager gps = gps();
		click(assistance, R.id.send_location);
		assertEquals("No current Location found", ShadowToast.getTextOfLatestToast());

		// The tap left a listener; it takes the first fix and removes itself, and the next tap sends it.
		gps.simulateLocation(fix(45.4, 9.2));
		flush();
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
		click(assistance, R.id.send_location);
		assertEquals("Location sent...", ShadowToast.getTextOfLatestToast());
		assertEquals("45.4,9.2", savedAt(userId));

		// With the server stopped, the fix is still there but the upload fails, and a different
		// toast is shown.
		backend.stop();
		click(assistance, R.id.send_location);
		assertEquals("Sending location failed...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callScreenShowsTheCallAndHangsUp() throws Exception {
		login("call@example.com", "secret", "Carl", "Ruf");
		AsistanceScreen assistance = assistance();
		click(assistance, R.id.call_rm);
		CallScreenActivity screen = next(assistance);
		assertEquals("RM_CALL_CENTER", ((TextView) screen.findViewById(R.id.remoteUser)).getText().toString());
		// A call that has just been placed shows as RINGING.
		assertEquals("RINGING", ((TextView) screen.findViewById(R.id.callState)).getText().toString());

		click(screen, R.id.hangup_button);
		// Hanging up ends the call and closes the call screen.
		assertEquals(Call.CallState.ENDED, CurrentCall.currentCall.getState());
		assertTrue(screen.isFinishing());
	}

	@Test
	@Config(shadows = FixedGeocoder.class)
	public void playServicesHandlerReportsConnectionFixAddressAndUpdates() {
		Context app = RuntimeEnvironment.getApplication();
		// Records the listener's callbacks in the order they arrive. It is final so the anonymous
		// listener can add to it.
		final List<String> events = new ArrayList<String>();
		ShadowLocationManager gps = gps();
		gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(52.5, 13.4));
		Address address = new Address(Locale.ENGLISH);
		address.setAddressLine(0, "Unter den Linden 1");
		address.setAddressLine(1, "10117 Berlin");
		address.setLocality("Berlin");
		address.setCountryName("Germany");
		FixedGeocoder.addresses = Arrays.asList(address);

		LocationHandler handler = LocationHandler.getInstance();
		// The handler is handed the context through a WeakReference.
		handler.setUpLocationServices(new WeakReference<Context>(app), new LocationHandler.LocationUpdateListner() {
			public void getLocationUpdates(Location location) {
				events.add("update " + location.getLatitude());
			}

			public void onConnected() {
				events.add("connected");
			}

			public void onDisconnected() {
				events.add("disconnected");
			}

			public void getAddress(String address) {
				events.add(address);
			}

			public void getLastLocation(Location location) {
				events.add("last " + location.getLatitude());
			}

			public void onConnectionFailed() {
				events.add("failed");
			}
		});
		handler.connectLocationClient();
		flush();
		// Connecting reports three events in order: connected, the last fix, then the address. The
		// address joins the first address line, the locality and the country with ", "; the second
		// line "10117 Berlin" is not used.
		assertEquals(Arrays.asList("connected", "last 52.5", "Unter den Linden 1, Berlin, Germany"), events);

		events.clear();
		handler.startPeriodicUpdates();
		gps.simulateLocation(fix(48.1, 11.6));
		flush();
		handler.stopPeriodicUpdates();
		// Updates have stopped, so this fix adds no event.
		gps.simulateLocation(fix(1, 2));
		flush();
		// With no addresses, getAddress reports the no_address_found string instead.
		FixedGeocoder.addresses = Collections.emptyList();
		handler.getAddress();
		flush();
		assertEquals(Arrays.asList("update 48.1", app.getString(R.string.no_address_found)), events);

		Set<String> texts = new HashSet<String>();
		// Runs through every code from SERVICE_MISSING to LICENSE_CHECK_FAILED. Each one must map
		// to its own text, giving 11 distinct texts, and none of them may be the unknown text.
		for (int code = ConnectionResult.SERVICE_MISSING; code <= ConnectionResult.LICENSE_CHECK_FAILED; code++)
			texts.add(LocationServiceErrorMessages.getErrorString(app, code));
		String unknown = app.getString(R.string.connection_error_unknown);
		assertEquals(11, texts.size());
		assertTrue(!texts.contains(unknown));
		// SUCCESS, and a code outside the range such as 99, both fall back to the unknown text.
		assertEquals(unknown, LocationServiceErrorMessages.getErrorString(app, ConnectionResult.SUCCESS));
		assertEquals(unknown, LocationServiceErrorMessages.getErrorString(app, 99));
	}

	@Test
	public void wayanOpensDirectionsFromTheCurrentFixAndTheFriends() throws Exception {
		login("way@example.com", "secret", "Willi", "Weg");
		gps().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(52.5, 13.4));
		HomeScreen home = start(HomeScreen.class);
		click(home, R.id.wayan);
		WayanScreen wayan = next(home);
		click(wayan, R.id.directon);
		// GPS has a fix, but the service has not run yet, so the app holds no current location and
		// opens no map.
		assertEquals("No current Location found", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(wayan).getNextStartedActivity());

		// Running the service stores the fix in the app. The next tap then opens directions from
		// 52.500000,13.400000.
		locationService(home);
		click(wayan, R.id.directon);
		Intent map = shadowOf(wayan).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("http://maps.google.com/maps?saddr=52.500000,13.400000", map.getDataString());

		click(wayan, R.id.friend_location);
		// The friend-location button opens the friends list.
		assertEquals(AppFriendListScreen.class.getName(), shadowOf(wayan).getNextStartedActivity().getComponent().getClassName());
	}
}
