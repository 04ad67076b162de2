package com.pm.rm.screens;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.pm.rm.main.AppContants;
import com.pm.rm.services.LocationService;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

/**
 * Switches location tracking on or off. The switch shows the stored "track_location" preference.
 */
public class SettingsScreen extends RmBaseScreen implements CompoundButton.OnCheckedChangeListener {

	CompoundButton trackingSwitch;

	@Override
	public void intializeUi() {
		setContentView(R.layout.settings_screen);
		// The settings icon in the bottom bar is shown as active while this screen is open.
		ImageView imageView = (ImageView)findViewById(R.id.setting);
		if (imageView != null) {
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.settings_active_icon));
		}
		trackingSwitch = (CompoundButton)findViewById(R.id.tracking_switch);
	}

	@Override
	public void intializeUiFunctionality() {
		setListenerOnBottomBarIcons();
		// The stored value is shown before the listener is set, so showing it starts nothing.
		trackingSwitch.setChecked(ApplicationSettings.getPref(AppContants.PREFRENCES_TRACK, false));
		trackingSwitch.setOnCheckedChangeListener(this);
	}

	@Override
	public void initializeMainFunctionality() {

	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ApplicationSettings.putPref(AppContants.PREFRENCES_TRACK, isChecked);
		Intent locationServiceIntent = new Intent(this, LocationService.class);
		if (isChecked) {
			startService(locationServiceIntent);
		} else {
			stopService(locationServiceIntent);
		}
	}
}
