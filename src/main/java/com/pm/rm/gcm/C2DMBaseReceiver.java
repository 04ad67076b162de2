package com.pm.rm.gcm;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pm.rm.main.AppContants;
import com.pm.rm.utils.ApplicationSettings;

import java.io.IOException;

/**
 * Base of the service that handles the messaging host's intents, which C2DMBroadcastReceiver hands
 * on through runIntentInService. A REGISTRATION intent reports onRegistered, onError or
 * onUnregistered; a RECEIVE intent reports onMessage. Each runs on the service's worker thread.
 */
public abstract class C2DMBaseReceiver extends IntentService {

	private static final String TAG = "C2DMBaseReceiver";

	private static final String REQUEST_REGISTRATION_INTENT = "com.google.android.c2dm.intent.REGISTER";
	private static final String REGISTRATION_CALLBACK_INTENT = "com.google.android.c2dm.intent.REGISTRATION";
	private static final String C2DM_INTENT = "com.google.android.c2dm.intent.RECEIVE";
	// The package of the messaging host that answers the REGISTER intent.
	private static final String GSF_PACKAGE = "com.google.android.gsf";

	private static final String EXTRA_APPLICATION_PENDING_INTENT = "app";
	private static final String EXTRA_SENDER = "sender";
	private static final String EXTRA_REGISTRATION_ID = "registration_id";
	private static final String EXTRA_ERROR = "error";
	private static final String EXTRA_UNREGISTERED = "unregistered";

	/**
	 * senderId, the sender the app registers for, also names the worker thread.
	 */
	public C2DMBaseReceiver(String senderId) {
		super(senderId);
	}

	public abstract void onRegistered(Context context, String registrationId) throws IOException;

	public abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	/**
	 * The host has dropped the registration: the stored registration id is forgotten.
	 */
	public void onUnregistered(Context context) {
		ApplicationSettings.putPref(AppContants.PREF_GCM_ID, null);
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (REGISTRATION_CALLBACK_INTENT.equals(intent.getAction())) {
			handleRegistration(context, intent);
		} else if (C2DM_INTENT.equals(intent.getAction())) {
			onMessage(context, intent);
		}
	}

	private void handleRegistration(Context context, Intent intent) {
		String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
		String error = intent.getStringExtra(EXTRA_ERROR);
		String unregistered = intent.getStringExtra(EXTRA_UNREGISTERED);
		if (unregistered != null) {
			onUnregistered(context);
		} else if (error != null) {
			onError(context, error);
		} else {
			try {
				onRegistered(context, registrationId);
			} catch (IOException e) {
				Log.e(TAG, "Registration not handled", e);
			}
		}
	}

	/**
	 * Starts the service named serviceClassName with the host's intent.
	 */
	public static void runIntentInService(Context context, String serviceClassName, Intent intent) {
		intent.setClassName(context, serviceClassName);
		context.startService(intent);
	}

	/**
	 * Asks the messaging host for a registration for senderId. Its answer comes back as a
	 * REGISTRATION intent. Without a host nothing answers.
	 */
	public static void register(Context context, String senderId) {
		Intent registrationIntent = new Intent(REQUEST_REGISTRATION_INTENT);
		registrationIntent.setPackage(GSF_PACKAGE);
		registrationIntent.putExtra(EXTRA_APPLICATION_PENDING_INTENT,
				PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		registrationIntent.putExtra(EXTRA_SENDER, senderId);
		try {
			if (context.startService(registrationIntent) == null) {
				Log.i(TAG, "No messaging host to register with");
			}
		} catch (RuntimeException e) {
			// The system refused the request (no such host, or start not allowed now).
			Log.i(TAG, "Registration request not sent: " + e.getMessage());
		}
	}
}
