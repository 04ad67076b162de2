package com.pm.rm.screens;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pm.rm.main.AppContants;
import com.pm.rm.main.RMApplication;
import com.sysania.roadmaster.R;

import java.util.Locale;

/**
 * Way finding: directions from the current location, or the friends list to find a friend.
 */
public class WayanScreen extends RmBaseScreen implements View.OnClickListener {

	@Override
	public void intializeUi() {
		setContentView(R.layout.wayan_screen);
	}

	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.directon).setOnClickListener(this);
		findViewById(R.id.friend_location).setOnClickListener(this);
		setListenerOnBottomBarIcons();
	}

	@Override
	public void initializeMainFunctionality() {

	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.directon:
			openDirections();
			break;
		case R.id.friend_location:
			startActivity(new Intent(this, AppFriendListScreen.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the map with the last location LocationService saw as the start address; the
	 * destination is entered in the map.
	 */
	private void openDirections() {
		Location location = RMApplication.getInstance().getCurrentLoc();
		if (location == null) {
			Toast.makeText(this, "No current Location found", Toast.LENGTH_SHORT).show();
			return;
		}
		// Locale.ENGLISH keeps the decimal point a dot whatever the device locale.
		String mapUrl = AppContants.MAIN_MAP_URL + String.format(Locale.ENGLISH, "saddr=%f,%f",
				location.getLatitude(), location.getLongitude());
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl)));
	}
}
