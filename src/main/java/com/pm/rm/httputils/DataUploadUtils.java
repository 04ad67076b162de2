/*
 * Sends requests to the app's server and turns the reply text into org.json values. Almost every
 * public method passes a ready-made URL to UrlContent.getResponse and parses the body. Most parse
 * it as a JSONObject through performGetOperationOnServer; the list calls parse a JSONArray through
 * getJsonArray or getMessageInboxList. postData is the one path that builds its own HttpClient and
 * sends a form-encoded POST. Each method returns null instead of throwing when no reply arrives or
 * the text is not JSON of the expected kind, so callers must check for null. Each call blocks the
 * calling thread until the network answers or fails.
 */
package com.pm.rm.httputils;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUploadUtils {

	/**
	 * The whole URL, query included, is fetched by UrlContent; a JSON array or malformed body
	 * makes the JSONObject constructor throw, which is logged and turned into null.
	 */
	public static JSONObject sendFbDetailOnServer(String fbLoginUrl) {
		try {
			String response = UrlContent.getResponse(fbLoginUrl);
			// A null response means the URL or the connection failed inside UrlContent, and it is
			// passed on as null.
			if (response != null)
				return new JSONObject(response);
		} catch (JSONException e) {
			Log.i("Error to post fbInfo on server", e.getMessage());
		}
		return null;
	}

	public static JSONObject checkLoginDetailOnServer(String loginUrl) {
		try {
			String response = UrlContent.getResponse(loginUrl);
			if (response != null)
				return new JSONObject(response);
		} catch (JSONException e) {
			Log.i("Error to login on server...", e.getMessage());
		}
		return null;
	}

	public static JSONObject sendRegisterationInfoOnServer(String registrationUrl) {
		try {
			String response = UrlContent.getResponse(registrationUrl);
			if (response != null)
				return new JSONObject(response);
		} catch (JSONException e) {
			Log.i("Error to login on server...", e.getMessage());
		}
		return null;
	}

	public static JSONObject sendProductRegisterationInfoOnServer(
			String registrationUrl) {
		return performGetOperationOnServer(registrationUrl);
	}

	public static JSONObject getProductCategoryListFromServer(
			String productCategoryListUrl) {
		return performGetOperationOnServer(productCategoryListUrl);
	}

	public static JSONObject getProductSubCategoryListFromServer(
			final String productCategoryListUrl) {
		return performGetOperationOnServer(productCategoryListUrl);
	}

	/**
	 * This method will perform fetch data based on get operation.
	 */
	public static JSONObject performGetOperationOnServer(String url) {
		// The product, category, GPS, message, friend, music and delete calls delegate here, so a
		// change to this method changes each of them.
		try {
			String response = UrlContent.getResponse(url);
			if (response != null)
				return new JSONObject(response);
		} catch (JSONException e) {
			Log.i("Error to login on server...", e.getMessage());
		}
		return null;
	}

	public static JSONObject sendGPSLocationOnServer(String gpsLocationUrl) {
		return performGetOperationOnServer(gpsLocationUrl);
	}

	public static JSONObject sendComposedMessage(String composeMessageUrl) {
		return performGetOperationOnServer(composeMessageUrl);
	}

	/**
	 * Inbox replies are parsed as a top-level JSON array; an object body throws and yields null.
	 */
	public static JSONArray getMessageInboxList(String inboxMessageListUrl) {
		try {
			String response = UrlContent.getResponse(inboxMessageListUrl);
			if (response != null)
				return new JSONArray(response);
		} catch (JSONException e) {
			Log.i("Error to login on server...", e.getMessage());
		}
		return null;
	}

	public static JSONObject getFriendUserId(String fbFriendUserIdUrl) {
		return performGetOperationOnServer(fbFriendUserIdUrl);
	}

	public static JSONObject getFriendLatLong(String friendLatLongUrl) {
		return performGetOperationOnServer(friendLatLongUrl);
	}

	public static JSONObject postFBLoginDataOnServer(String fbLoginServerUrl,
			String fbID, String fbEmail, String fbName, String facebookAccessToken,
                                                     String deviceToken) {
        return postData(fbLoginServerUrl, fbID, fbEmail, fbName);
	}

	/**
	 * Posts the Facebook user's id, email and name; gives the JSON reply, or null when the post
	 * or the reply fails.
	 */
	public static JSONObject postData(final String fbLoginServerUrl, String fbID, String fbEmail, String fbName) {
		// A new client is created per call, and its connection manager is shut down in finally, so
		// no connection outlives the call whether it returns or fails.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(fbLoginServerUrl);

		try {
			// Add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("facebook_id", fbID));
			nameValuePairs.add(new BasicNameValuePair("facebook_email",
					fbEmail));
			nameValuePairs.add(new BasicNameValuePair("facebook_username",
					fbName));

			// UrlEncodedFormEntity turns the three pairs into
			// facebook_id=...&facebook_email=...&facebook_username=... in the request body.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			if (response != null) {
				// The whole entity is read into a string here, before the finally block shuts the
				// connection manager down.
				String responseBody = EntityUtils.toString(response
						.getEntity());
				if (responseBody != null) {
					Log.i("response", responseBody);
					return new JSONObject(responseBody);
				}
			}

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (JSONException e) {
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		// Reached when the response is null and on any protocol, I/O or JSON failure, all of which
		// are swallowed without logging.
		return null;
	}

	public static JSONObject getMusicList(String musicListUrl) {
		return performGetOperationOnServer(musicListUrl);
	}

	public static JSONArray getMusicFolderList(String musicFolderlistUrl) {
		return getJsonArray(musicFolderlistUrl);
	}

	public static JSONObject deleteMessageOnServer(String deleteMessageUrl) {
		return performGetOperationOnServer(deleteMessageUrl);
	}

	/**
	 * Array counterpart of performGetOperationOnServer, used for the music folder list and the
	 * manual friend search list.
	 */
	public static JSONArray getJsonArray(String url) {
		try {
			String response = UrlContent.getResponse(url);
			if (response != null)
				return new JSONArray(response);
		} catch (JSONException e) {
			Log.i("Error to login on server...", e.getMessage());
		}
		return null;
	}

	public static JSONArray getManualSearchFriendList(
			String manualSearchRequestUrl) {
		return getJsonArray(manualSearchRequestUrl);
	}
}
