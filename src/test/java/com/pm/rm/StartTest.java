package com.pm.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pm.rm.screens.HomeScreen;
import com.pm.rm.screens.LoginScreen;
import com.pm.rm.utils.ApplicationSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

	/** Starts the manifest's launcher and gives the screen it lands on. */
	private static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity launcher = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		assertTrue(launcher.isFinishing());
		return next(launcher);
	}

	@Test
	public void launcherOpensLoginThenHomeOnceLoggedIn() throws Exception {
		assertEquals(LoginScreen.class, launch().getClass());

		ApplicationSettings.putPref("login_done", true);
		assertEquals(HomeScreen.class, launch().getClass());
	}
}
