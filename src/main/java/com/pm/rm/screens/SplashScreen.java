/*
 * Decides the first real screen from the stored login flag, then closes itself. The push
 * registration call runs first, each time the launcher starts.
 */
package com.pm.rm.screens;

import android.content.Intent;

import com.pm.rm.gcm.C2DMBaseReceiver;
import com.pm.rm.main.AppContants;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

/**
 * The launcher. Opens HomeScreen for a user who has logged in, LoginScreen otherwise.
 */
public class SplashScreen extends RmBaseScreen {

	@Override
	public void intializeUi() {
		setContentView(R.layout.splash_screen);
	}

	@Override
	public void intializeUiFunctionality() {

	}

	@Override
	public void initializeMainFunctionality() {
		C2DMBaseReceiver.register(this, AppContants.GCM_PROJECT_ID);
		// LoginScreen is the default; only a stored true flag switches to HomeScreen.
		Intent intent = new Intent(this, LoginScreen.class);
		if (ApplicationSettings.getPref(AppContants.LOGIN_SUCESSFULL, false)) {
			intent = new Intent(this, HomeScreen.class);
		}
		startActivity(intent);
		// Finishing keeps the splash off the back stack.
		finish();
	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}
}
