/*
 * Tests push messaging: asking for a push registration at start, turning a received message into a
 * screen or a status-bar notification, and the friend-request dialog. deliver imitates the push
 * host: it broadcasts an intent with the app's category, then runs the C2DMService the receiver
 * started, so every message passes through the receiver and then the service. A test makes the app
 * count as in the background by giving ActivityManager an empty process list. The service then
 * posts a notification whose intent opens HomeScreen.
 */
package com.pm.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pm.rm.httputils.Urls;
import com.pm.rm.main.AppContants;
import com.pm.rm.screens.CommonNotificatonScreen;
import com.pm.rm.screens.HomeScreen;
import com.pm.rm.screens.NotificationDialogActivity;
import com.pm.rm.screens.SplashScreen;
import com.pm.rm.services.C2DMService;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NotificationTest extends AppTestBase {

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Broadcasts as the messaging host does, then runs the service the receiver started. */
	private static void deliver(Intent intent) {
		// Cleared so that getNextStartedService returns the service this broadcast started, not an
		// earlier one.
		shadowOf(app()).clearStartedServices();
		app().sendOrderedBroadcast(intent.addCategory("com.sysania.roadmaster"), null);
		flush();
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(C2DMService.class.getName(), started.getComponent().getClassName());
		// handleIntent runs the service's work on the test thread.
		Robolectric.buildIntentService(C2DMService.class, started).create().handleIntent();
	}

	/** Starts the screen the app asked for from outside an activity. */
	@SuppressWarnings("unchecked")
	private static Activity shown() throws Exception {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		// The screen is started with the app's own intent, so its extras reach the screen.
		return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	private static Intent message(String senderId, String text, String isFriendReq) {
		// isFriendReq "1" marks a friend request and "0" a plain message.
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("senderId", senderId)
				.putExtra("message", text).putExtra("isFriendReq", isFriendReq);
	}

	/** A user who sent userId a friend request; gives the sender's id. */
	private static String requestFrom(String email, String userId) throws Exception {
		// The sender is registered directly through the server. The user_id from the reply is used
		// to send the request.
		String sender = new JSONObject(call(Urls.getRegisterationUrl(email, "pw", "Gus", "Hay"))).getString("user_id");
		call(Urls.sendManualFriendRequestUrl(sender, userId));
		return sender;
	}

	@Test
	public void startAsksForARegistrationAndItsIdGoesWithLaterLogins() {
		start(SplashScreen.class);
		Intent register = shadowOf(app()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		// The register request carries the project id as the sender.
		assertEquals(AppContants.GCM_PROJECT_ID, register.getStringExtra("sender"));

		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-7"));
		// The id is stored under gcm_id and is then added to the registration and first Facebook
		// login URLs.
		assertEquals("reg-7", ApplicationSettings.getPref("gcm_id", null));
		assertTrue(Urls.getRegisterationUrl("a@road.test", "pw", "A", "B").contains("user[gcm_id]=reg-7"));
		assertTrue(Urls.getFirstFbLoginUrl("fb1", "a@road.test", "A", "t", "d").contains("user[gcm_id]=reg-7"));
	}

	@Test
	public void messageWithTheAppInFrontOpensTheFriendRequestOrTheMessageScreen() throws Exception {
		// The process list is left as it is, so the app counts as in front. A "1" message opens
		// the friend-request dialog.
		deliver(message("5", "Gus wants to be your friend", "1"));
		Activity dialog = shown();
		assertTrue(dialog instanceof NotificationDialogActivity);
		assertEquals("Gus wants to be your friend",
				((TextView) dialog.findViewById(R.id.result_textview)).getText().toString());

		deliver(message("5", "Road closed at exit <b>4</b>", "0"));
		Activity common = shown();
		assertTrue(common instanceof CommonNotificatonScreen);
		// HTML in the message is rendered, so "exit <b>4</b>" shows as "exit 4".
		assertEquals("Road closed at exit 4",
				((TextView) common.findViewById(R.id.notification_message_text)).getText().toString());
	}

	@Test
	public void messageWithTheAppBehindPostsANotificationThatOpensHome() throws Exception {
		String userId = login("ida@road.test", "pw", "Ida", "Kay");
		String sender = requestFrom("gus@road.test", userId);
		// With no running processes, the app counts as not in front, and the service posts a
		// notification instead of opening a screen.
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.<ActivityManager.RunningAppProcessInfo> emptyList());
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

		deliver(message(sender, "Gus wants to be your friend", "1"));
		ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class,
				opened(notifications.getActiveNotifications()[0].getNotification())).setup();
		flush();
		assertEquals("You and GusHay are now friends", ShadowToast.getTextOfLatestToast());
		assertTrue(call(Urls.getFriendListUrl(userId)).contains("\"user_id\":\"" + sender + "\""));

		// The next one reaches the HomeScreen already there as a new intent.
		deliver(message(sender, "See you at noon", "0"));
		// The second message replaces the first notification, so there is still only one.
		assertEquals(1, notifications.getActiveNotifications().length);
		// The intent goes to the HomeScreen that is already open, which shows the message in a
		// dialog.
		home.newIntent(opened(notifications.getActiveNotifications()[0].getNotification()));
		assertEquals("See you at noon", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.notification_message_text)).getText().toString());
	}

	private static Intent opened(Notification notification) {
		// getSavedIntent gives the intent wrapped in the notification's PendingIntent.
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(HomeScreen.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void acceptingAFriendRequestMakesBothFriendsAndCancelCloses() throws Exception {
		String userId = login("jo@road.test", "pw", "Jo", "Lu");
		String sender = requestFrom("gus@road.test", userId);
		Intent intent = new Intent(app(), NotificationDialogActivity.class).putExtra("user_id", sender)
				.putExtra("message", "Gus wants to be your friend");

		Activity dialog = start(NotificationDialogActivity.class, intent);
		// Join accepts the request and closes the dialog, and the sender's friend list then
		// includes the user.
		click(dialog, R.id.notification_join_button);
		assertTrue(dialog.isFinishing());
		assertEquals("You and GusHay are now friends", ShadowToast.getTextOfLatestToast());
		assertTrue(call(Urls.getFriendListUrl(sender)).contains("\"user_id\":\"" + userId + "\""));

		// A fresh dialog from the same intent checks that cancel only closes it.
		dialog = start(NotificationDialogActivity.class, intent);
		click(dialog, R.id.notification_cancel_button);
		assertTrue(dialog.isFinishing());
	}
}
