// Stand-in for the Facebook Android SDK: reads the JSON answers of the stand-in Facebook.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	/**
	 * Parses a Graph answer; an {"error": {...}} answer throws FacebookError with its message.
	 */
	public static JSONObject parseJson(String response) throws JSONException,
			FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			JSONObject error = json.getJSONObject("error");
			throw new FacebookError(error.optString("message"));
		}
		return json;
	}
}
