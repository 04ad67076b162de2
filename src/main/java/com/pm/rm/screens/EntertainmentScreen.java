/*
 * Offers four entertainment choices: music opens MusicScreen, and TV and radio open either their
 * player screens or a channel picker. The video option hands the site URL to an ACTION_VIEW intent
 * only when a network is available. Every click first goes to the base screen's onClick and is
 * then routed by view id.
 */
package com.pm.rm.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pm.rm.httputils.UrlContent;
import com.pm.rm.main.AppContants;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

public class EntertainmentScreen extends RmBaseScreen implements View.OnClickListener{

	@Override
	public void intializeUi() {
		setContentView(R.layout.entertainment_screen);
	}

	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.music).setOnClickListener(this);
		findViewById(R.id.tv).setOnClickListener(this);
		findViewById(R.id.radio).setOnClickListener(this);
		findViewById(R.id.youtube).setOnClickListener(this);
	}

	@Override
	public void initializeMainFunctionality() {
		setListenerOnBottomBarIcons();
	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.music:
			Intent music=new Intent(this,MusicScreen.class);
			startActivity(music);
			break;
		case R.id.tv:
			openTvScreen();
			break;
		case R.id.radio:
			openRadioScreen();
			break;
		case R.id.youtube:
			openYouTubeScreen();
			break;
		default:
			break;
		}
	}

	/**
	 * Until the "pref_tv" flag is true, the user is sent to ChannelListScreen with channel_type
	 * TV_CHANNEL_LIST instead. The flag defaults to false, so when it was never stored the picker
	 * opens rather than OnlineTvScreen.
	 */
	private void openTvScreen() {
		Intent tvScreen=new Intent(this,OnlineTvScreen.class);
		boolean doneOnce=ApplicationSettings.getPref("pref_tv", false);
		if(doneOnce==false){
			tvScreen=new Intent(this,ChannelListScreen.class);
			tvScreen.putExtra("channel_type", AppContants.TV_CHANNEL_LIST);
		}
		startActivity(tvScreen);
	}
	
	/**
	 * Follows the same rule as the TV case, keyed on "pref_radio" and RADIO_CHANNEL_LIST, and
	 * falls back from RadioScreen to the picker.
	 */
	private void openRadioScreen() {
		Intent radioScreen=new Intent(this,RadioScreen.class);
		boolean doneOnce=ApplicationSettings.getPref("pref_radio", false);
		if(doneOnce==false){
			radioScreen=new Intent(this,ChannelListScreen.class);
			radioScreen.putExtra("channel_type", AppContants.RADIO_CHANNEL_LIST);
		}
		startActivity(radioScreen);
	}
	
	private void openYouTubeScreen() {
		if(UrlContent.isNetworkAvailable()){
			Intent youTube = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com"));
			startActivity(youTube);
		}else{
			Toast.makeText(this, "Please make sure your Network Connection is ON ", Toast.LENGTH_SHORT).show();
		}
	}

}
