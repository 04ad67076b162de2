package com.pm.rm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;
import com.pm.rm.screens.LoginScreen;
import com.pm.rm.utils.ApplicationSettings;
import com.sun.net.httpserver.HttpServer;
import com.sysania.roadmaster.R;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend and Facebook Graph stand-ins on 127.0.0.1.
 * AsyncTasks run their background part at once on the calling thread; flush() then delivers their
 * results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected BackendServer backend;
	private HttpServer graph;

	@Before
	public void startBackend() throws Exception {
		backend = BackendServer.start(new File("stubs/backend-data"), 0);
		Urls.MAIN_URL = backend.getUrl() + "/api";
		Urls.RM_PRODUCT_URL = backend.getUrl() + "/rmapi";
		graph = Facebook.startGraph(0);
		Urls.FB_MAIN_URL = "http://127.0.0.1:" + graph.getAddress().getPort() + "/me/friends?fields=";
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopBackend() {
		ShadowPausedAsyncTask.reset();
		backend.stop();
		graph.stop(0);
		Facebook.setProfile(null, null);
	}

	/** Runs what is posted to the main thread. */
	protected static void flush() {
		ShadowLooper.idleMainLooper();
	}

	/** Sends a request as the app does, and gives the reply. */
	protected static String call(String url) {
		return com.pm.rm.httputils.UrlContent.getResponse(url);
	}

	/** Registers a user on the stand-in and logs in as the app's login does; gives the user id. */
	protected static String login(String email, String password, String first, String last) {
		call(Urls.getRegisterationUrl(email, password, first, last));
		if (!ResponseAnalyzer.isLoginSucessfull(DataUploadUtils.checkLoginDetailOnServer(Urls.getLoginUrl(email, password))))
			throw new AssertionError("login failed");
		ApplicationSettings.putPref("login_done", true);
		return RMApplication.getInstance().getRmUserId();
	}

	/**
	 * Signs in with the login screen's Facebook button as profile, who has these Facebook friends;
	 * gives the screen the app opens once the friends request, answered on a thread of its own, has
	 * finished the login screen.
	 */
	protected static Activity facebookLogin(JSONObject profile, JSONObject... friends) throws Exception {
		Facebook.setProfile(profile, new JSONArray(Arrays.asList(friends)));
		Activity login = start(LoginScreen.class);
		click(login, R.id.fb_login_view);
		for (int i = 0; i < 1000 && !login.isFinishing(); i++)
			Thread.sleep(5);
		flush();
		return next(login);
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that the given one asked for, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError("no screen started by " + from.getClass().getSimpleName());
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		flush();
	}

	protected static void tap(ListView list, int position) {
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		flush();
	}

	protected static String rowText(ListView list, int position, int id) {
		shadowOf(list).populateItems();
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}
}
