/*
 * Fetches the body of a URL as text over HttpURLConnection and reports whether the device has a
 * connected network. getResponse first turns the string into a URL and then reads the reply. If
 * either step fails, the failure is logged and null is returned.
 */
package com.pm.rm.httputils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.pm.rm.main.RMApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlContent {

	/**
	 * This method will process the server request.
	 * 
	 * @param url
	 * @return response body, or null on failure
	 */
	public static String getResponse(final String url) {
		URL serverUrl = getUrl(url);
		return serverUrl != null ? getServerResponse(serverUrl) : null;
	}

	private static String getServerResponse(URL serverUrl) {
		HttpURLConnection con = null;
		String result = null;
		try {
			con = (HttpURLConnection) serverUrl.openConnection();
			if (con != null) {
				InputStream is = con.getInputStream();
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						is));
				StringBuffer response = new StringBuffer();
				while (true) {
					String line = rd.readLine();
					if (line == null)
						break;
					response.append(line);
					// A carriage return is appended after each line, so a body "a\nb" comes back
					// as "a\rb\r"; JSON parsing treats this as whitespace.
					response.append('\r');
				}
				rd.close();
				result = response.toString();
			}
		} catch (Exception e) {
			Log.e(Log.getStackTraceString(e), "Error to get response for server", e);
		} finally {
			// The connection is disconnected in finally, even after a failed read.
			if (null != con)
				con.disconnect();
		}
		return result;
	}

	private static URL getUrl(String url) {
		if (url != null) {
			try {
				return new URL(url);
			} catch (MalformedURLException e) {
				Log.e(Log.getStackTraceString(e), "Error to convet String url to URL", e);
			}
		}
		return null;
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) RMApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Needs the RMApplication instance; only a connected active network gives true.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null
		// otherwise check if we are connected
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}
}
