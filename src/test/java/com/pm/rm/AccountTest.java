/*
 * Drives the sign-in, registration, home, logout and settings screens end to end against the local
 * backend, checking stored preferences, toasts and the next screen or service each action starts.
 * Helpers from AppTestBase start screens, type, click and follow the intent a screen issued. A
 * user is usually created by calling the registration URL directly, so a test exercises only the
 * screen it is about.
 */
package com.pm.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;
import com.pm.rm.screens.AppFriendListScreen;
import com.pm.rm.screens.AsistanceScreen;
import com.pm.rm.screens.EntertainmentScreen;
import com.pm.rm.screens.HelpScreen;
import com.pm.rm.screens.HomeScreen;
import com.pm.rm.screens.LoginScreen;
import com.pm.rm.screens.MessageInboxScreen;
import com.pm.rm.screens.MyAccountScreen;
import com.pm.rm.screens.ProductScreen;
import com.pm.rm.screens.RegisterationScreen;
import com.pm.rm.screens.SettingsScreen;
import com.pm.rm.screens.SplashScreen;
import com.pm.rm.screens.WayanScreen;
import com.pm.rm.services.LocationService;
import com.pm.rm.utils.ApplicationSettings;
import com.quavito.sdk.CurrentCall;
import com.sun.net.httpserver.HttpServer;
import com.sysania.roadmaster.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

	/**
	 * Shadow of the application, which records the services any screen starts or stops.
	 */
	private static ShadowApplication app() {
		return shadowOf((Application) RuntimeEnvironment.getApplication());
	}

	@Test
	public void emailLoginReachesHomeAndANewStartStaysThere() throws Exception {
		// The account is created straight on the backend, and its reply gives the id the login
		// must later store.
		String reply = call(Urls.getRegisterationUrl("ann@road.test", "pw1", "Ann", "Lee"));
		String userId = new JSONObject(reply).getString("user_id");
		Activity login = start(LoginScreen.class);
		type(login, R.id.login_email, "ann@road.test");
		type(login, R.id.login_password, "pw1");
		click(login, R.id.login);
		assertTrue(next(login) instanceof HomeScreen);
		assertEquals(userId, ApplicationSettings.getPref("user_id", null));
		assertEquals("Ann", ApplicationSettings.getPref("user_display_name", null));
		assertEquals("ann@road.test", ApplicationSettings.getPref("email_id", null));
		assertTrue(ApplicationSettings.getPref("login_done", false));
		// Preferences outlive the activities, so a fresh splash sees the login flag and skips the
		// login screen.
		assertTrue(next(start(SplashScreen.class)) instanceof HomeScreen);
	}

	@Test
	public void wrongPasswordEmptyFieldOrInvalidEmailFailsLogin() {
		call(Urls.getRegisterationUrl("ann@road.test", "pw1", "Ann", "Lee"));
		Activity login = start(LoginScreen.class);
		// Wrong password, empty password and an email without an at sign; each is tried on the
		// same screen and must give the same toast.
		String[][] tries = { { "ann@road.test", "bad" }, { "ann@road.test", "" }, { "ann.road.test", "pw1" } };
		for (String[] attempt : tries) {
			type(login, R.id.login_email, attempt[0]);
			type(login, R.id.login_password, attempt[1]);
			click(login, R.id.login);
			assertEquals("User Authentication Failed...", ShadowToast.getTextOfLatestToast());
		}
		// One toast per attempt, no screen started and the login flag never set.
		assertEquals(3, ShadowToast.shownToastCount());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(ApplicationSettings.getPref("login_done", false));
	}

	@Test
	public void facebookLoginWithNoFriendsSendsTheProfileThenGoesStraightHome() throws Exception {
		assertTrue(facebookLogin(new JSONObject().put("id", "fb42").put("name", "Bo Fb").put("email", "bo@road.test")
				.put("first_name", "Bo").put("last_name", "Fb")) instanceof HomeScreen);
		// A dialog was shown while signing in and must be closed by the time Home opens.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Asking the backend for the Facebook id fb42 returns the same user id the app stored, so
		// the profile reached it.
		String userId = new JSONObject(call(Urls.getFbFriendUserIdUrl("fb42"))).getString("user_id");
		assertEquals(userId, ApplicationSettings.getPref("user_id", null));
		assertEquals("Bo Fb", ApplicationSettings.getPref("user_display_name", null));
		// With the profile cleared, a second press of the Facebook button must still lead to Home.
		Facebook.setProfile(null, null);
		Activity login = start(LoginScreen.class);
		click(login, R.id.fb_login_view);
		assertTrue(next(login) instanceof HomeScreen);
	}

	@Test
	public void facebookLoginPostSendsTheUsersOwnDetails() throws Exception {
		// Port 0 lets the system pick a free port; the handler records each request body and
		// answers 200 with no body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<String> bodies = new ArrayList<String>();
		server.createContext("/", exchange -> {
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		DataUploadUtils.postFBLoginDataOnServer("http://127.0.0.1:" + server.getAddress().getPort() + "/api?api=LOGIN",
				"fb42", "bo@road.test", "Bo Fb", "token", "device");
		server.stop(0);
		// Form encoding turns the at sign into %40 and the space into a plus; the token and device
		// arguments do not appear in the body.
		assertEquals(Arrays.asList("facebook_id=fb42&facebook_email=bo%40road.test&facebook_username=Bo+Fb"), bodies);
	}

	@Test
	public void registerReachesHomeThenLogsInAndATakenEmailShowsTheError() throws Exception {
		Activity login = start(LoginScreen.class);
		// Help opens over the login screen; next() consumes that intent, so the register click is
		// checked on its own.
		click(login, R.id.login_help_button);
		assertTrue(next(login) instanceof HelpScreen);
		click(login, R.id.login_register_button);
		Activity register = next(login);
		assertTrue(register instanceof RegisterationScreen);
		fill(register, "cy@road.test");
		assertTrue(next(register) instanceof HomeScreen);
		assertTrue(ApplicationSettings.getPref("login_done", false));
		// A direct login with the new password gets a reply carrying a Message field.
		assertTrue(call(Urls.getLoginUrl("cy@road.test", "pw2")).contains("\"Message\""));

		// Registering the same email again must show the error toast and open nothing.
		register = start(RegisterationScreen.class);
		fill(register, "cy@road.test");
		assertEquals("The email cy@road.test is already registered", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	/**
	 * Fills every field with matching passwords and presses register.
	 */
	private static void fill(Activity register, String email) {
		type(register, R.id.first_name, "Cy");
		type(register, R.id.last_name, "Moe");
		type(register, R.id.register_email, email);
		type(register, R.id.register_password, "pw2");
		type(register, R.id.register_confirm_password, "pw2");
		click(register, R.id.register_button);
	}

	@Test
	public void homeShowsTheNameOpensEachTileAndStartsTrackingAndCalling() {
		// Signs in without the login screen; Home is opened afterwards.
		String userId = login("dee@road.test", "pw", "Dee", "Ray");
		Activity home = start(HomeScreen.class);
		assertEquals("Dee", ((TextView) home.findViewById(R.id.home_name_tv)).getText().toString());
		// Opening Home starts LocationService.
		assertEquals(LocationService.class.getName(), app().getNextStartedService().getComponent().getClassName());
		RMApplication.getInstance().makeQuavitoCall(userId);
		// The called user id gets the RM_ prefix, so id 7 would become RM_7.
		assertEquals("RM_" + userId, CurrentCall.currentCall.getRemoteUserId());

		// Tiles and screens pair by index; each click's intent is consumed before the next click.
		int[] tiles = { R.id.mymessage, R.id.products, R.id.friends, R.id.entertainment, R.id.assistance, R.id.wayan };
		Class<?>[] screens = { MessageInboxScreen.class, ProductScreen.class, AppFriendListScreen.class,
				EntertainmentScreen.class, AsistanceScreen.class, WayanScreen.class };
		for (int i = 0; i < tiles.length; i++) {
			click(home, tiles[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void logoutFromHomeOrMyAccountGoesBackToLogin() throws Exception {
		login("eve@road.test", "pw", "Eve", "Ng");
		Activity home = start(HomeScreen.class);
		// Logout clears the login flag and user id, stops LocationService, and sends a later
		// splash to Login.
		click(home, R.id.home_logout_iv);
		assertTrue(next(home) instanceof LoginScreen);
		assertFalse(ApplicationSettings.getPref("login_done", false));
		assertNull(ApplicationSettings.getPref("user_id", null));
		assertEquals(LocationService.class.getName(), app().getNextStoppedService().getComponent().getClassName());
		assertTrue(next(start(SplashScreen.class)) instanceof LoginScreen);

		// Logged in again, since the logout above cleared it; the account screen's icon must also
		// log out.
		login("eve@road.test", "pw", "Eve", "Ng");
		Activity account = start(MyAccountScreen.class);
		click(account, R.id.account_register_iv);
		assertTrue(next(account) instanceof LoginScreen);
		assertFalse(ApplicationSettings.getPref("login_done", false));
	}

	@Test
	public void bottomBarOpensHelpAccountAndSettingsWhichSwitchesTracking() throws Exception {
		login("fay@road.test", "pw", "Fay", "Oz");
		Activity home = start(HomeScreen.class);
		// Home's bottom bar has no help icon.
		assertNull(home.findViewById(R.id.help));
		click(home, R.id.myaccount);
		Activity account = next(home);
		assertEquals("Fay", ((TextView) account.findViewById(R.id.account_username_tv)).getText().toString());
		click(account, R.id.help);
		Activity help = next(account);
		assertTrue(help instanceof HelpScreen);
		click(help, R.id.setting);
		// Leaving help for settings finishes help.
		assertTrue(help.isFinishing());
		Activity settings = next(help);
		assertTrue(settings instanceof SettingsScreen);

		CompoundButton tracking = settings.findViewById(R.id.tracking_switch);
		// Tracking is already on when settings opens, so its stored value is true.
		assertTrue(tracking.isChecked());
		// Cleared so the start checked below cannot be Home's earlier one.
		app().clearStartedServices();
		tracking.performClick();
		// The default of true means a false result proves false was stored.
		assertFalse(ApplicationSettings.getPref("track_location", true));
		assertEquals(LocationService.class.getName(), app().getNextStoppedService().getComponent().getClassName());
		tracking.performClick();
		assertTrue(ApplicationSettings.getPref("track_location", false));
		assertEquals(LocationService.class.getName(), app().getNextStartedService().getComponent().getClassName());
	}
}
