/*
 * Receives push messages, saves the registration id in preferences and shows registration errors
 * as a toast. Each incoming message is routed by whether this app's process is in the foreground.
 * In the foreground, a message with a sender id opens a screen at once: the friend-request dialog
 * or the common notification screen. Otherwise, a message with both text and a sender id becomes a
 * status-bar notification that opens HomeScreen when tapped. isAppOnForeground makes that choice
 * by scanning the running processes.
 */
package com.pm.rm.services;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;
import android.widget.Toast;

import com.pm.rm.gcm.C2DMBaseReceiver;
import com.pm.rm.main.RMApplication;
import com.pm.rm.screens.CommonNotificatonScreen;
import com.pm.rm.screens.HomeScreen;
import com.pm.rm.screens.NotificationDialogActivity;
import com.pm.rm.ui.InteractionDialogFactory;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

import java.io.IOException;
import java.util.List;

public class C2DMService extends C2DMBaseReceiver {
	MediaPlayer mp;
		
	public C2DMService() {
		super("YOUR_GCM_SENDER_ID"); // Google API sender id
	}

	@Override
	public void onRegistered(Context context, String registrationId)
			throws IOException {
		// A null id is ignored, so the stored "gcm_id" keeps its earlier value.
		if(registrationId != null){
			ApplicationSettings.putPref("gcm_id", registrationId);
		}
	}

	@Override
	public void onUnregistered(Context context) {
		super.onUnregistered(context);
	}
	
	@Override
	public void onError(Context context, String errorId) {
		String message = "Messaging registration error: " + errorId;
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		
			// Any of these extras may be absent; isFriendReq is a string, and only the exact value
			// "1" marks a friend request.
			String msg = intent.getExtras().getString("message");
			String user_id = intent.getExtras().getString("senderId");
			String isFriendReq = intent.getExtras().getString("isFriendReq");
			
			// With a sender id in the foreground, msg may still be null here, unlike the
			// notification path below, which requires both.
			if(isAppOnForeground(context) && user_id != null){
				if(isFriendReq !=null && isFriendReq.equals("1")){
					Intent mIntent = new Intent(context, NotificationDialogActivity.class);
					mIntent.putExtra("user_id", user_id);
					mIntent.putExtra("message", msg);
					// NEW_TASK is needed because startActivity is called from a context that is
					// not an activity.
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(mIntent);
				}
				else{
					Intent mIntent = new Intent(context, CommonNotificatonScreen.class);
					mIntent.putExtra("message", msg);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(mIntent);
				}
			}
			else {
				// In the background, or with no sender id, nothing is posted unless both text and
				// sender id are present.
				if(msg !=null && user_id !=null){
					Intent handlerIntent = new Intent(Intent.ACTION_VIEW);
					// CLEAR_TOP with SINGLE_TOP brings an existing HomeScreen to the front and
					// hands it this intent rather than stacking a new copy.
					handlerIntent.addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					handlerIntent.setClass(context, HomeScreen.class);
					handlerIntent.putExtra("user_id", user_id);
					
					// show_notification carries the raw flag, for example "1" for a friend
					// request; without the flag HomeScreen receives only user_id.
					if(isFriendReq != null){
						handlerIntent.putExtra("show_notification", isFriendReq);
						handlerIntent.putExtra("message", msg);
					}
							
					
					// Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one
					// PendingIntent, overwriting its extras with the latest message's.
					PendingIntent pi = PendingIntent.getActivity(context, 0,
							handlerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					
					Notification notification = new Notification(R.drawable.icon, RMApplication.getInstance().getAppName(),
							System.currentTimeMillis());
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.defaults |= Notification.DEFAULT_SOUND;
					notification.audioStreamType = AudioManager.STREAM_NOTIFICATION;
					
					notification.setLatestEventInfo(context, RMApplication.getInstance().getAppName(),
							msg, pi);

					// The fixed id 1 makes each new message replace the previous notification
					// rather than add another.
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// this the notification id's can be different for different application
					// so distinguish each notification.
					notificationManager.notify(1, notification);
				}
			}
		
	}
	
	/**
	 * Shows the message in the factory's shared dialog with the notification_screen layout; a
	 * touch dismisses it.
	 */
	protected void showNotificationDialog(final Context ctx, final String message){
		
		InteractionDialogFactory.showCustomDialog(ctx, R.layout.notification_screen, new InteractionDialogFactory.CustomizeDialogInterface() {
			
			@Override
			public void initializeDialogUi(Dialog dialog) {
				
				TextView msgText = (TextView)dialog.findViewById(R.id.notification_message_text);
				if(message != null && msgText != null){
					msgText.setText(message);
				}
			}
		}, "RM NOTIFICATION MESSAGE", true);
	}
	
	/**
	 * Returns true only when a process named exactly as the package has foreground importance. A
	 * process with a suffixed name does not match, and a null list counts as background.
	 */
	private boolean isAppOnForeground(Context context) {
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
	    if (appProcesses == null) {
	        return false;
	    }
	    final String packageName = context.getPackageName();
	    for (RunningAppProcessInfo appProcess : appProcesses) {
	        if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
	            return true;
	        }
	    }
	    return false;
	}

}
