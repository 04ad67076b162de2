/*
 * Forwards every broadcast it receives to the service named "com.pm.rm.services.C2DMService"
 * through C2DMBaseReceiver.runIntentInService, then sets the broadcast result to OK with no data
 * or extras.
 */
package com.pm.rm.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pm.rm.gcm.C2DMBaseReceiver;

public class C2DMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		C2DMBaseReceiver.runIntentInService(context, "com.pm.rm.services.C2DMService", intent);
		setResult(Activity.RESULT_OK, null /* data */, null /* extra */);
	}
}
