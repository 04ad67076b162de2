/*
 * Offers two ways to sign in: email and password checked by the app's server, or Facebook
 * authorization followed by registering the Facebook identity with the server and loading the
 * user's friends. On the Facebook path, a tap calls facebookLoginTask, and the authorize dialog
 * reports to LoginDialogListener. That starts FetchFBDetailTask, which reads the profile, stores
 * the session and registers with the server, and on success fetchFbFriendInfo hands the friends to
 * FriendsRequestListener, which opens the next screen. The single mDialog progress dialog is
 * shared by all of these steps. onActivityResult must forward to the Facebook object so
 * authorization can finish.
 */
package com.pm.rm.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.pm.rm.datainfo.FBFriendInfo;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;
import com.pm.rm.utils.ApplicationSettings;
import com.pm.rm.utils.Utils;
import com.sysania.roadmaster.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every view wired in intializeUiFunctionality; ids not handled
 * in onClick are passed to the base screen.
 */
public class LoginScreen extends RmBaseScreen implements View.OnClickListener {

	public static final String TAG = "FACEBOOK CONNECT";
	private Facebook mFacebook;
	private AsyncFacebookRunner mAsyncRunner;
	/**
	 * Permissions requested on every authorize call in facebookLoginTask.
	 */
	private static final String[] PERMS = new String[] { "publish_stream",
			"email", "user_groups", "read_stream", "user_about_me",
			"offline_access" };
	/**
	 * Created lazily and shared by the Facebook tasks and the email login; performLoginTask nulls
	 * it after dismissing, so the next user builds a fresh one.
	 */
	ProgressDialog mDialog = null;
	EditText emailEditText, passwordEditText;

	String fbId;
	String emailId;
	String userName;
	String location;
	/**
	 * Filled by FriendsRequestListener and handed to the application object; this class only
	 * appends to it.
	 */
	ArrayList<FBFriendInfo> fbFriendList = new ArrayList<FBFriendInfo>();

	@Override
	public void intializeUi() {
		setContentView(R.layout.login_screen);

		emailEditText = (EditText) findViewById(R.id.login_email);
		passwordEditText = (EditText) findViewById(R.id.login_password);
	}

	@Override
	public void intializeUiFunctionality() {

		findViewById(R.id.fb_login_view).setOnClickListener(this);
		findViewById(R.id.login_help_button).setOnClickListener(this);
		findViewById(R.id.login_register_button).setOnClickListener(this);
		emailEditText.setOnClickListener(this);
		passwordEditText.setOnClickListener(this);
		findViewById(R.id.login).setOnClickListener(this);
	}

	@Override
	public void initializeMainFunctionality() {
		// Both objects must exist before facebookLoginTask or fetchFbFriendInfo runs; the async
		// runner sends its requests with this instance's session.
		mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		mAsyncRunner = new AsyncFacebookRunner(mFacebook);
	}

	private void facebookLoginTask() {

		// Reuse a previously stored session if one exists
		String access_token = ApplicationSettings.getPref("access_token", null);
		Long expires = ApplicationSettings.getPref("access_expires", Long
				.parseLong("-1"));

		// -1 is the default meaning no stored expiry, so a saved session is restored only when
		// FetchFBDetailTask stored both the token and the expiry on an earlier login.
		if (mFacebook != null && access_token != null
				&& expires != Long.parseLong("-1")) {
			mFacebook.setAccessToken(access_token);
			mFacebook.setAccessExpires(expires);
		}
		// Authorization runs whether or not a session was restored; the outcome arrives in
		// LoginDialogListener, and onActivityResult must pass results back for this call to
		// complete.
		mFacebook.authorize(this, PERMS, Facebook.FORCE_DIALOG_AUTH,
				new LoginDialogListener());

	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}

	/**
	 * Only onComplete acts; an error or a cancel leaves the screen as it is with no message.
	 */
	private class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {

			// The profile and server calls are blocking network requests, so they run on the
			// task's background thread.
			new FetchFBDetailTask().execute();
		}

		public void onFacebookError(FacebookError error) {

		}

		public void onError(DialogError e) {

		}

		public void onCancel() {

		}
	}

	/**
	 * Shows the shared dialog, then fetches the profile, saves the session and profile fields, and
	 * registers the user with the server; true only when the server response is judged a
	 * successful Facebook login.
	 */
	public class FetchFBDetailTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			if (mDialog == null) {
				mDialog = new ProgressDialog(LoginScreen.this);
			}
			mDialog.setMessage("Fetching facebook details...");
			mDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				JSONObject jsonObj = null;
				// Blocking Graph request for the current user; an error response or bad JSON
				// throws, which the catch below turns into false.
				jsonObj = Util.parseJson(mFacebook.request("me"));

				if (jsonObj != null) {

					// Saved so facebookLoginTask can restore this session on a later tap.
					ApplicationSettings.putPref("access_token",
							mFacebook.getAccessToken());
					ApplicationSettings.putPref("access_expires",
							mFacebook.getAccessExpires());

					// Email is optional and stays empty when the profile has none, but id and name
					// are required: getString throws JSONException if either is missing, ending in
					// false.
					String emailId = "";
					if (jsonObj.has("email")) {
						emailId = jsonObj.getString("email");

					}
					String fbId = jsonObj.getString("id");

					ApplicationSettings.putPref("fbid", fbId);

					String userName = jsonObj.getString("name");

					String firstName = null, lastName = null;

					if (jsonObj.has("first_name")) {
						firstName = jsonObj.getString("first_name");
					}
					if (firstName != null) {
						ApplicationSettings.putPref("first_name", firstName);
					}
					if (jsonObj.has("last_name")) {
						lastName = jsonObj.getString("last_name");
					}
					if (lastName != null) {
						ApplicationSettings.putPref("last_name", lastName);
					}

					// Registers the Facebook id, email, name, token and the device's Android id
					// with the server through a URL built by Urls; a null reply falls through to
					// false.
					JSONObject json = DataUploadUtils.sendFbDetailOnServer(Urls
							.getFirstFbLoginUrl(fbId, emailId, userName,
									mFacebook.getAccessToken(),
									RMApplication.getInstance()
											.getAndroidId()));
					if (json != null) {

						return ResponseAnalyzer.isFBLoginSucessfull(json);
					}

				}
			} catch (Exception e) {
				// Any failure is logged and reported as false, which shows the "FB Login Failed"
				// toast.
				Log.i("Error to fetch FbInfo", String.valueOf(e.getMessage()));

			}
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			// On success, fb_request makes later taps on the Facebook button skip authorization
			// and go straight to HomeScreen, as onClick checks.
			if (result) {
				ApplicationSettings.putPref("login_done", true);
				ApplicationSettings.putPref("fb_request", true);

				// Dismissed above, the same dialog is shown again with a new message while friends
				// load.
				fetchFbFriendInfo();

			} else {

				Toast.makeText(LoginScreen.this, "FB Login Failed",
						Toast.LENGTH_SHORT).show();

			}

		}

	}

	/**
	 * Request the user's Facebook friends list
	 */
	private void fetchFbFriendInfo() {

		if (mDialog == null) {
			mDialog = new ProgressDialog(this);
		}

		mDialog.setMessage("Fetching your Friend's Info...");
		mDialog.show();

		Bundle params = new Bundle();

		// Asks for id, name, location and email, though the listener reads only id, name and the
		// location's name.
		params.putString("fields", "id,name,location,email");

		// The runner makes the request off the UI thread and reports to FriendsRequestListener.
		mAsyncRunner.request("me/friends", params, new FriendsRequestListener());
	}

	private class FriendsRequestListener implements AsyncFacebookRunner.RequestListener {
		public void onComplete(String response, Object state) {

			JSONObject jso = null;

			try {

				// Each entry of "data" needs id and name; location is optional. For example,
				// {"id":"1","name":"A","location":{"name":"City"}} becomes
				// FBFriendInfo("1","A","City"), and without location the third value is null.
				jso = new JSONObject(response);
				JSONArray dataArray = jso.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject object = dataArray.getJSONObject(i);

					FBFriendInfo fbFriend = new FBFriendInfo(object
							.getString("id"), object.getString("name"),
							object.has("location") ? object.getJSONObject(
									"location").getString("name") : null);
					fbFriendList.add(fbFriend);

				}

				// With at least one friend, the list goes to the application and the friend screen
				// opens; with none, HomeScreen opens instead.
				if (fbFriendList != null && fbFriendList.size() > 0) {
					RMApplication.getInstance().setFbFriendList(fbFriendList);
					if (mDialog != null) {
						mDialog.dismiss();
					}
					openFbFriendScreen();
				} else {
					if (mDialog != null) {
						mDialog.dismiss();
					}
					startActivity(new Intent(LoginScreen.this, HomeScreen.class));
				}
				// Finishing in both cases keeps Back from returning to the login screen.
				finish();

			} catch (JSONException e) {
				// A malformed response only dismisses the dialog and logs, so the user stays on
				// this screen.
				if (mDialog != null) {
					mDialog.dismiss();
				}
				Log.w(TAG, "JSON Error in response");
			}

		}

		/**
		 * These failure callbacks leave the dialog and the screen unchanged.
		 */
		public void onIOException(IOException e, Object state) {
		}

		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
		}

		public void onMalformedURLException(MalformedURLException e,
				Object state) {
		}

		public void onFacebookError(FacebookError e, Object state) {
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.fb_login_view:

			// fb_request defaults to false, so the first tap authorizes; after a successful
			// Facebook login, later taps go straight to HomeScreen.
			if (!ApplicationSettings.getPref("fb_request", false)) {
				facebookLoginTask();
			} else {
				Intent intent = new Intent(this, HomeScreen.class);
				startActivity(intent);
				finish();
			}

			break;

		case R.id.login:

			performLoginTask();

			break;

		case R.id.login_register_button:
			openRegisterationScreen();
			break;
		default:
			// The help button and the email and password fields are handled by the base screen.
			super.onClick(v);
			break;
		}

	}

	/**
	 * Validates and checks the credentials in the background: an empty or invalid email or an
	 * empty password gives false without any network call, so the user sees the same "User
	 * Authentication Failed" toast as for a rejected login.
	 */
	private void performLoginTask() {

		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {

				String loginEmail = null;

				if (emailEditText != null) {
					loginEmail = emailEditText.getText().toString();
				}

				if (loginEmail != null && !(loginEmail.equals("")) &&

				Utils.isEmailValid(loginEmail)) {

					String loginPassword = passwordEditText.getText()
							.toString();

					if (loginPassword != null && !(loginPassword.equals(""))) {

						// The credentials are sent in a URL built by Urls.getLoginUrl; a null
						// reply means false.
						JSONObject json = DataUploadUtils
								.checkLoginDetailOnServer(Urls.getLoginUrl(
										loginEmail, loginPassword));
						if (json != null) {
							return ResponseAnalyzer.isLoginSucessfull(json);
						}
					}
				}

				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);

				// Dismissing and nulling means the next task creates its own dialog instead of
				// reusing this one.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
					mDialog = null;
				}

				if (result) {

					Toast.makeText(LoginScreen.this, "Logged In Sucessfully...",
							Toast.LENGTH_SHORT).show();

					// Marks the user as logged in before leaving for HomeScreen; finish keeps Back
					// from returning here.
					ApplicationSettings.putPref("login_done", true);

					Intent intent = new Intent(LoginScreen.this,
							HomeScreen.class);
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(LoginScreen.this,
							"User Authentication Failed...",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				// Runs on the UI thread before doInBackground, so the dialog is up before the
				// server call starts.
				if (mDialog == null) {
					mDialog = new ProgressDialog(LoginScreen.this);
				}

				if (mDialog != null && !(mDialog.isShowing())) {
					mDialog.setMessage("Checking your details...");
					mDialog.show();
				}

			}

		}.execute();

	}

	private void openFbFriendScreen() {
		Intent intent = new Intent(this, FBFriendsListScreen.class);
		startActivity(intent);

	}

	private void openRegisterationScreen() {
		Intent intent = new Intent(this, RegisterationScreen.class);
		startActivity(intent);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forward, the Facebook SDK never finishes authorize and LoginDialogListener
		// is never called.
		mFacebook.authorizeCallback(requestCode, resultCode, data);

	}

}
