package com.pm.rm.screens;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.pm.rm.main.AppContants;
import com.pm.rm.main.RMApplication;
import com.pm.rm.services.LocationService;
import com.pm.rm.ui.InteractionDialogFactory;
import com.pm.rm.utils.ApplicationSettings;
import com.pm.rm.utils.LocationHandler;
import com.sysania.roadmaster.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Base of every screen. onCreate builds the screen in three steps: intializeUi,
 * intializeUiFunctionality and initializeMainFunctionality. Clicks on the bottom bar icons are
 * handled here.
 */
public abstract class RmBaseScreen extends Activity implements View.OnClickListener {

	/**
	 * Created by the screen that plays media, or by startMediaPlayer on first use.
	 */
	protected MediaPlayer _mediaPlayer;

	/**
	 * The picker reports the chosen date both as one string and as its day, month and year parts.
	 */
	public interface DatePickerInterface {
		void getDate(String date);

		void getDate(String day, String month, String year);
	}

	public abstract void intializeUi();

	public abstract void intializeUiFunctionality();

	public abstract void initializeMainFunctionality();

	public abstract boolean hideNativeNotificationBar();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before intializeUi sets the content view.
		if (hideNativeNotificationBar()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		intializeUi();
		intializeUiFunctionality();
		initializeMainFunctionality();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help:
		case R.id.music_help_icon:
		case R.id.message_help_btn:
		case R.id.login_help_button:
		case R.id.message_help_button:
		case R.id.channel_help_button:
		case R.id.register_product_help_button:
			startActivity(new Intent(this, HelpScreen.class));
			break;
		case R.id.myaccount:
			startActivity(new Intent(this, MyAccountScreen.class));
			break;
		case R.id.setting:
			startActivity(new Intent(this, SettingsScreen.class));
			break;
		default:
			break;
		}
	}

	/**
	 * The layout must include the bottom bar; an icon it lacks is skipped.
	 */
	public void setListenerOnBottomBarIcons() {
		int[] iconIds = { R.id.help, R.id.myaccount, R.id.setting };
		for (int iconId : iconIds) {
			View icon = findViewById(iconId);
			if (icon != null) {
				icon.setOnClickListener(this);
			}
		}
	}

	public void doLogout() {
		ApplicationSettings.putPref(AppContants.LOGIN_SUCESSFULL, false);
		ApplicationSettings.putPref(AppContants.PREFRENCES_SEND_FB_REQUEST, false);
		ApplicationSettings.putPref(AppContants.USER_ID, null);
		ApplicationSettings.putPref("access_token", null);
		ApplicationSettings.putPref("access_expires", null);
		ApplicationSettings.putPref(AppContants.PREFRENCES_FB_ID, null);
		RMApplication.getInstance().setUserId(null);
		RMApplication.getInstance().stopButtonClicked();
		stopService(new Intent(this, LocationService.class));

		Intent intent = new Intent(this, LoginScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Shows the message in notification_screen through the shared dialog, as C2DMService does.
	 */
	public void showNotificationDialog(final String message) {
		InteractionDialogFactory.showCustomDialog(this, R.layout.notification_screen, new InteractionDialogFactory.CustomizeDialogInterface() {

			@Override
			public void initializeDialogUi(Dialog dialog) {
				TextView msgText = (TextView) dialog.findViewById(R.id.notification_message_text);
				if (message != null && msgText != null) {
					msgText.setText(message);
				}
			}
		}, "RM NOTIFICATION MESSAGE", true);
	}

	/**
	 * The location is read on the UI thread, because LocationHandler registers location listeners
	 * and those need a looper; only the upload runs in the background.
	 */
	public void sendLocationOnServer() {
		final LocationHandler locationHandler = new LocationHandler();
		final LatLng latLng = locationHandler.getCurrnetLatLong();
		if (latLng == null) {
			Toast.makeText(this, "No current Location found", Toast.LENGTH_SHORT).show();
			return;
		}
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				return locationHandler.sendLocationOnServer(latLng, AppContants.GET_TYPE);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					Toast.makeText(RmBaseScreen.this, "Location sent...", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RmBaseScreen.this, "Sending location failed...", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * Opens a date picker on today. Without allowFutureDate no day after today can be picked. The
	 * string date is year, month and day joined by the separator, e.g. "2013-04-09" for "-".
	 */
	public void openDatePicker(final String separator, final DatePickerInterface datePickerInterface, boolean allowFutureDate) {
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Locale.ENGLISH keeps the digits ASCII whatever the device locale.
				String day = String.format(Locale.ENGLISH, "%02d", dayOfMonth);
				String month = String.format(Locale.ENGLISH, "%02d", monthOfYear + 1);
				String yearText = String.format(Locale.ENGLISH, "%d", year);
				datePickerInterface.getDate(yearText + separator + month + separator + day);
				datePickerInterface.getDate(day, month, yearText);
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		if (!allowFutureDate) {
			datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
		}
		datePickerDialog.show();
	}

	/**
	 * Plays the stream at url once it is prepared. The listener, which may be null, is told when
	 * it ends.
	 */
	protected void startMediaPlayer(String url, MediaPlayer.OnCompletionListener completionListener) {
		if (_mediaPlayer == null) {
			_mediaPlayer = new MediaPlayer();
		} else {
			_mediaPlayer.reset();
		}
		try {
			_mediaPlayer.setDataSource(url);
			_mediaPlayer.setOnCompletionListener(completionListener);
			_mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			_mediaPlayer.prepareAsync();
		} catch (Exception e) {
			Log.i("Unable to play", String.valueOf(e.getMessage()));
			Toast.makeText(this, "Unable to play...", Toast.LENGTH_SHORT).show();
		}
	}
}
