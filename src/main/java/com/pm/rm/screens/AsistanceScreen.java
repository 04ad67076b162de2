/*
 * Assistance screen with four buttons. The call_rm, sos and breakdown buttons all place a call to
 * the "CALL_CENTER" id through the application object and then open CallScreenActivity. The
 * send_location button calls the inherited sendLocationOnServer. The base class's click handling
 * runs before the switch for every view.
 */
package com.pm.rm.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pm.rm.main.RMApplication;
import com.sysania.roadmaster.R;
import com.quavito.sdk.CallScreenActivity;

public class AsistanceScreen extends RmBaseScreen implements View.OnClickListener {

	public static final String DIAL_NUMBER = "tel:5550100";

	@Override
	public void intializeUi() {
		setContentView(R.layout.asistance_screen);
	}

	@Override
	public void intializeUiFunctionality() {
		setListenerOnBottomBarIcons();
		findViewById(R.id.call_rm).setOnClickListener(this);
		findViewById(R.id.sos).setOnClickListener(this);
		findViewById(R.id.breakdown).setOnClickListener(this);
		findViewById(R.id.send_location).setOnClickListener(this);
	}

	@Override
	public void initializeMainFunctionality() {
		
	}
	
	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.call_rm:
			{
				// The three call buttons do the same thing: the call is placed first, then the
				// call screen is opened.
				RMApplication.getInstance().makeQuavitoCall("CALL_CENTER");
				startActivity(new Intent(this, CallScreenActivity.class));
			}
			break;
		case R.id.sos:
			{
				RMApplication.getInstance().makeQuavitoCall("CALL_CENTER");
				startActivity(new Intent(this, CallScreenActivity.class));
			}
			break;
			
		case R.id.breakdown:
			{
				RMApplication.getInstance().makeQuavitoCall("CALL_CENTER");
				startActivity(new Intent(this, CallScreenActivity.class));
			}
			break;
		case R.id.send_location:
			{
				sendLocationOnServer();
			}
			break;
		}
	}
	
	/**
	 * ACTION_CALL dials the given tel: URI directly without showing the dialer, which requires the
	 * CALL_PHONE permission.
	 */
	private void openDialActivity(String dialNumber){
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(dialNumber));
		startActivity(callIntent);
	}
}
