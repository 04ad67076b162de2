// Stand-in for the Facebook Android SDK: signs in the profile its caller gives it, with no network.
// It also stands in for Graph's HTTP friends request (Urls.FB_MAIN_URL): startGraph() serves it on
// 127.0.0.1 for the tokens that authorize() issued.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	// A session lasts 60 days, as a long-lived Facebook token does.
	private static final long SESSION_LENGTH = 60L * 24 * 60 * 60 * 1000;

	// The account that signs in and its friends, set by a test or the start command.
	private static JSONObject profile;
	private static JSONArray friends;

	// Each token authorize() issued -> the friends of the profile it signed in.
	private static final Map<String, JSONArray> sessions = new ConcurrentHashMap<String, JSONArray>();
	// The Facebook ids of every profile that has signed in to the app.
	private static final Set<String> appUsers = ConcurrentHashMap.newKeySet();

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
		sessions.put(accessToken, friends != null ? friends : new JSONArray());
		appUsers.add(profile.optString("id"));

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

	/**
	 * Serves "/me/friends?fields=...&access_token=..." on 127.0.0.1 at the given port (0 = any free
	 * port), as Graph does: the token's friends, each with "installed": true when it has signed in
	 * to the app. Urls.FB_MAIN_URL is "http://127.0.0.1:<port>/me/friends?fields=".
	 */
	public static HttpServer startGraph(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/me/friends", Facebook::answerFriends);
		server.start();
		return server;
	}

	private static void answerFriends(HttpExchange exchange) throws IOException {
		String token = null;
		String query = exchange.getRequestURI().getQuery();
		for (String pair : (query != null ? query : "").split("&")) {
			if (pair.startsWith("access_token="))
				token = pair.substring("access_token=".length());
		}
		JSONArray tokenFriends = token != null ? sessions.get(token) : null;
		String body = error("OAuthException", "Invalid OAuth access token.");
		if (tokenFriends != null) {
			try {
				JSONArray data = new JSONArray();
				for (int i = 0; i < tokenFriends.length(); i++) {
					JSONObject friend = new JSONObject(tokenFriends.getJSONObject(i).toString());
					if (appUsers.contains(friend.optString("id")))
						friend.put("installed", true);
					data.put(friend);
				}
				body = new JSONObject().put("data", data).toString();
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(tokenFriends != null ? 200 : 400, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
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
