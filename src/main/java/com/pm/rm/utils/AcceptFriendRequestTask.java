/*
 * Accepts a friend request off the main thread. doInBackground sends a GET built from the
 * requester id and the app's own user id and extracts the reply text; onPostExecute shows that
 * text in a short toast.
 */
package com.pm.rm.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;

import org.json.JSONObject;

/**
 * Sends the accept request for userId together with getRmUserId() of the app, and toasts the
 * server's reply.
 */
public class AcceptFriendRequestTask extends AsyncTask<Void, Void, String> {

	ProgressDialog waitDialog = null;
	String userId;
	Context context;

	public AcceptFriendRequestTask(Context context, String userId) {
		this.userId = userId;
		this.context = context;
	}

	@Override
	protected String doInBackground(Void... params) {
		String message = null;
		JSONObject response = DataUploadUtils
				.performGetOperationOnServer(Urls.acceptFriendRequestUrl(
						userId, RMApplication.getInstance().getRmUserId()));

		// No response leaves message null, so no toast appears.
		if (response != null) {
			message = ResponseAnalyzer.getServerResponse(response);
		}
		return message;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (result != null) {
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		}

	};

	protected void onPreExecute() {

		super.onPreExecute();
	}

}
