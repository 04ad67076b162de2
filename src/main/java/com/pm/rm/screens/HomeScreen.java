/*
 * Serves as the main menu: it shows the stored display name, starts the location service, sets the
 * location preferences and routes each menu tile to its screen. Both the launching intent and
 * later intents are checked for notification data. That data either starts a friend request
 * acceptance task or shows a message dialog.
 */
package com.pm.rm.screens;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pm.rm.main.RMApplication;
import com.pm.rm.services.LocationService;
import com.pm.rm.utils.AcceptFriendRequestTask;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

public class HomeScreen extends RmBaseScreen implements View.OnClickListener{

	ImageView makkhaButton;
	
	@Override
	public void intializeUi() {
		// Notification data is read from the launching intent here and from later intents in
		// onNewIntent.
		handlePushNotificationIntent(getIntent());
		setContentView(R.layout.home_screen);
		findViewById(R.id.setting).setOnClickListener(this);
		findViewById(R.id.myaccount).setOnClickListener(this);
		findViewById(R.id.home_logout_iv).setOnClickListener(this);
		TextView userName = (TextView)findViewById(R.id.home_name_tv);
		// The name shown comes from the "user_display_name" preference; if it is absent, the
		// layout's own text stays.
		String name = ApplicationSettings.getPref("user_display_name", null);
		if(name!=null){
			userName.setText(name);			
		}
	}

	@Override
	public void intializeUiFunctionality() {
		// Each time this method runs, it also starts LocationService and sets "track_location" and
		// "home_location" to true.
		RMApplication.getInstance().startQuavitoClient();

		findViewById(R.id.assistance).setOnClickListener(this);
		findViewById(R.id.entertainment).setOnClickListener(this);
		findViewById(R.id.products).setOnClickListener(this);
		findViewById(R.id.friends).setOnClickListener(this);
		findViewById(R.id.mymessage).setOnClickListener(this);
		findViewById(R.id.wayan).setOnClickListener(this);
		
		Intent locationServiceIntent = new Intent(this,LocationService.class);
		startService(locationServiceIntent);

		ApplicationSettings.putPref("track_location", true);
		ApplicationSettings.putPref("home_location", true);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handlePushNotificationIntent(intent);
	}

	private void handlePushNotificationIntent(Intent intent){
		String userId=intent.getStringExtra("user_id");
		String showNotification = intent.getStringExtra("show_notification");
		String message = intent.getStringExtra("message");
		// A friend request is accepted only when "user_id" is non-empty and "show_notification" is
		// exactly "1". For example, user_id "42" with show_notification "0" and a message falls
		// through to the dialog branch instead.
		if(userId!=null && !userId.equals("") && showNotification!=null 
				&& showNotification.equals("1")){
			AcceptFriendRequestTask task=new AcceptFriendRequestTask(this,userId);
			task.execute();
		}else if(message!=null){
			showNotificationDialog(message);
		}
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
		// The base handler sees every click first. The logout icon then calls doLogout, and other
		// ids start their screen on top of this one.
		super.onClick(v);
		int id = v.getId();
		switch(id){
		case R.id.mymessage:
			Intent intent = new Intent(this, MessageInboxScreen.class);
			startActivity(intent);
			break;
		case R.id.products:
			intent = new Intent(this, ProductScreen.class);
			startActivity(intent);
			break;
		case R.id.friends:
			startActivity(new Intent(this,AppFriendListScreen.class));
			break;
		case R.id.entertainment:
			startActivity(new Intent(this,EntertainmentScreen.class));
			break;
		case R.id.assistance:
			startActivity(new Intent(this,AsistanceScreen.class));
			break;
		case R.id.wayan:
			startActivity(new Intent(this,WayanScreen.class));
			break;
		case R.id.home_logout_iv:
			doLogout();
			break;
		default:break;
		}
	}
}
