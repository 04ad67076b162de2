// Stand-in for the Facebook Android SDK: signs in the profile its caller gives it, with no network.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	// A session lasts 60 days, as a long-lived Facebook token does.
	private static final long SESSION_LENGTH = 60L * 24 * 60 * 60 * 1000;

	// The account that signs in and its friends, set by a test or the start command.
	private static JSONObject profile;
	private static JSONArray friends;

	private String accessToken = null;
	private long accessExpires = 0;

	public Facebook(String appId) {
	}

	/**
	 * Sets the account that authorize() signs in; null leaves no account, so authorize() is
	 * cancelled.
	 */
	public static void setProfile(JSONObject profile, JSONArray friends) {
		Facebook.profile = profile;
		Facebook.friends = friends;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	/**
	 * Signs in the given profile at once, with a new token; with no profile the user cancels.
	 */
	public void authorize(Activity activity, String[] permissions,
			int activityCode, DialogListener listener) {
		if (profile == null) {
			listener.onCancel();
			return;
		}
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + SESSION_LENGTH;

		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_LENGTH / 1000));
		listener.onComplete(values);
	}

	/**
	 * authorize() opens no activity, so no result comes back to hand on.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Answers a Graph path as JSON text: "me" gives the profile, "me/friends" its friends; an
	 * error object when no one is signed in or the path is unknown.
	 */
	public String request(String graphPath) {
		if (profile == null || accessToken == null) {
			return error("OAuthException",
					"An active access token must be used to query information about the current user.");
		}
		if ("me".equals(graphPath)) {
			return profile.toString();
		}
		if ("me/friends".equals(graphPath)) {
			return "{\"data\":" + (friends != null ? friends : new JSONArray()) + "}";
		}
		return error("GraphMethodException", "Unsupported get request: " + graphPath);
	}

	private static String error(String type, String message) {
		return "{\"error\":{\"type\":" + JSONObject.quote(type) + ",\"message\":"
				+ JSONObject.quote(message) + "}}";
	}

	public static interface DialogListener {

		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
