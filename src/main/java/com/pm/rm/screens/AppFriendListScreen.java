/*
 * Shows one list of friends built from two server queries: a Facebook app-installed query made
 * with the stored access token, and the app's own friend list for the current user, with the
 * second list appended after the first. Tapping a FacebookFriendsInfo row opens a quick-action
 * popup. Its three action ids lead to the map, compose and call handlers. Each handler shows a
 * progress dialog, runs an AsyncTask that resolves a location or a user id off the UI thread, then
 * starts another activity or shows a toast. Coming back from the manual search screen with
 * RESULT_OK reruns initializeMainFunctionality.
 */
package com.pm.rm.screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.pm.rm.adapters.AppFriendsListAdapter;
import com.pm.rm.datainfo.FacebookFriendsInfo;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.UrlContent;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;
import com.pm.rm.ui.QuickAction;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;
import com.quavito.sdk.CallScreenActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFriendListScreen extends RmBaseListScreen {

	/**
	 * The three arrays are parallel: index i of the ids, names and drawables describes the same
	 * action, and quicActionListener matches ids by index 0, 1 and 2, so reordering one array
	 * without the others pairs a label with the wrong handler.
	 */
	public static final int[] QUICK_ACTION_ITEM_IDS = {10001, 10002, 10003};
	public static final String[] QUICK_ACTION_ITEM_NAME = { "MAP", "COMPOSE",
			"CALL" };
	public static final int[] QUICK_ACTION_ITEM_DRAWABELE = {
			R.drawable.location_map_icon, R.drawable.compose_message_icon,
			R.drawable.quavito_call };

	/**
	 * Request code for the manual search screen; onActivityResult only acts when this code comes
	 * back together with RESULT_OK.
	 */
	public static final int INTENT_REQUEST_CODE = 2001;

	@Override
	public void initializeMainFunctionality() {
		super.initializeMainFunctionality();
	}

	@Override
	public int getListViewId() {
		return R.id.app_friends_list_view;
	}

	@Override
	public ArrayAdapter<Object> getListAdapter() {
		return new AppFriendsListAdapter(this);
	}

	@Override
	public ArrayList<Object> getListItems() {
		// Facebook friends fill the list first and server friends are appended after them; either
		// source may contribute nothing.
		ArrayList<Object> listItems = new ArrayList<Object>();

		{
			String accessToken = ApplicationSettings.getPref(
					"access_token", null);
			// Without a stored access token the Facebook query is skipped, and only the server
			// friends end up in the list.
			if (accessToken != null) {

				String response = UrlContent.getResponse(Urls
						.getFBAppInstalledUrl(accessToken,
								"installed,name,location"));
				if (response != null) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						// The parsed result replaces the empty list; on a JSONException the list
						// stays empty and the server friends below are still added.
						listItems = ResponseAnalyzer.fetchCoomonAppFbFriendsInfoList(jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		{
			// The second source is fetched by the current app user id and does not depend on the
			// access token.
			JSONArray installedFriendResponse = DataUploadUtils
					.getJsonArray(Urls.getFriendListUrl(RMApplication
							.getInstance().getRmUserId()));
			if (installedFriendResponse != null) {
				ArrayList<Object> manualIstalledFriendsList = ResponseAnalyzer
						.fetchManualFriendList(installedFriendResponse);

				if (manualIstalledFriendsList != null
						&& manualIstalledFriendsList.size() > 0) {
					for (Object object : manualIstalledFriendsList) {
						// Null entries are dropped so that no null row reaches the adapter.
						if(object != null){
							listItems.add(object);
						}
					}
				}
			}
		}

		return listItems;
	}

	@Override
	public String getWaitDialogMessage() {
		return "Fetching your common friends";
	}

	@Override
	public void getItemObjectOnItemClick(Object obj, View view, int which) {
		// Only FacebookFriendsInfo rows open the popup; clicks on any other item type are ignored.
		if (obj != null && obj instanceof FacebookFriendsInfo) {
			FacebookFriendsInfo friendInfo = (FacebookFriendsInfo) obj;
			if (friendInfo != null) {
				showQuickActionDialog(QUICK_ACTION_ITEM_NAME,
						QUICK_ACTION_ITEM_IDS, QUICK_ACTION_ITEM_DRAWABELE,
						view, new quicActionListener(friendInfo));
			}
		}
	}

	protected void goToMapScreen(final FacebookFriendsInfo friendInfo) {
		// The dialog is shown in onPreExecute and dismissed in onPostExecute, so both calls run on
		// the UI thread around the background lookup.
		final ProgressDialog waitDialog = new ProgressDialog(this);
		new AsyncTask<Void, Void, LatLng>() {
			@Override
			protected LatLng doInBackground(Void... params) {
				JSONObject responseObject = null;
				// The Facebook id takes precedence and the app user id is the fallback; when both
				// are null no request is made, the result is null and the user sees the "No
				// current Location found" toast.
				if (friendInfo.getFbId() != null) {
					responseObject = DataUploadUtils
							.getFriendLatLong(Urls
									.getLatLongFromFbIdUrl(friendInfo.getFbId()));

				} else if (friendInfo.getUserId() != null) {
					responseObject = DataUploadUtils.getFriendLatLong(Urls
							.getFriendLatLongUrl(friendInfo.getUserId()));
				}

				LatLng latLng = null;
				if (responseObject != null) {
					latLng = ResponseAnalyzer.getFriendLatLong(responseObject);
				}

				return latLng;
			}

			@Override
			protected void onPostExecute(LatLng latLng) {
				super.onPostExecute(latLng);
				waitDialog.dismiss();
				if (latLng == null || friendInfo == null) {
					Toast.makeText(AppFriendListScreen.this,
							"No current Location found", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				// Example: latitude 12.5, longitude 77.25 and name Sam give
				// "geo:12.500000,77.250000?z=10&q=12.500000,77.250000 (Sam)", which is zoom 10
				// with a labelled pin; Locale.ENGLISH keeps the decimal separator a dot on devices
				// whose locale uses a comma.
				String geoUri = String.format(Locale.ENGLISH, "geo:%f,%f?z=%d&q=%f,%f (%s)", 
						latLng.latitude, latLng.longitude, 10, latLng.latitude, latLng.longitude, friendInfo.getFbName());
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(geoUri));
				startActivity(intent);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				waitDialog.setMessage("Fetching your friend location...");
				waitDialog.show();
			}

		}.execute();
	}

	@Override
	public void intializeUi() {
		setContentView(R.layout.app_friend_list_screen);
	}

	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.search_friend_icon).setOnClickListener(this);
		setListenerOnBottomBarIcons();
	}

	/**
	 * Keeps the friend whose row was tapped, so the chosen action applies to that row and not to a
	 * later selection.
	 */
	public class quicActionListener implements QuickAction.OnActionItemClickListener {
		FacebookFriendsInfo friendInfo;

		public quicActionListener(FacebookFriendsInfo friendInfo) {
			this.friendInfo = friendInfo;
		}

		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			// An action id that matches none of the three entries does nothing.
			if (actionId == QUICK_ACTION_ITEM_IDS[0]) {
				goToMapScreen(friendInfo);
			} else if (actionId == QUICK_ACTION_ITEM_IDS[1]) {
				openComposeMessageScreen(friendInfo);
			} else if (actionId == QUICK_ACTION_ITEM_IDS[2]) {
				onTapCallButton(friendInfo);
			}
		}
	}

	private void onTapCallButton(final FacebookFriendsInfo friendInfo) {
		final ProgressDialog waitDialog = new ProgressDialog(this);

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String userId = null;
				// A Facebook friend needs a server lookup to get the app user id; otherwise the
				// stored user id is used directly, and if it is null the user sees the "No user id
				// Found" toast.
				if (friendInfo.getFbId() != null) {
					JSONObject retObject = DataUploadUtils
							.getFriendUserId(Urls.getFbFriendUserIdUrl(friendInfo
									.getFbId()));
					if (retObject != null) {
						userId = ResponseAnalyzer
								.getFBFriendUserId(retObject);
					}
				} else {
					userId = friendInfo.getUserId();
				}
				return userId;
			}

			@Override
			protected void onPostExecute(String userId) {
				super.onPostExecute(userId);
				waitDialog.dismiss();
				if (userId == null || friendInfo == null) {
					Toast.makeText(AppFriendListScreen.this,
							"No user id Found", Toast.LENGTH_SHORT).show();
					return;
				}

				// The call is placed through the application object before the call screen opens.
				RMApplication.getInstance().makeQuavitoCall(userId);
				startActivity(new Intent(AppFriendListScreen.this, CallScreenActivity.class));
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				waitDialog.setMessage(String.format("Connecting to your %s",
						friendInfo.getFbName()));
				waitDialog.show();
			}

		}.execute();

	}

	// redirect to the next activity i.e Compose Message activity
	private void openComposeMessageScreen(final FacebookFriendsInfo friendInfo) {
		// Uses the same user id resolution as the call flow, then passes the name and the resolved
		// id to ComposeMessageScreen under the keys user_name and user_id.
		final ProgressDialog waitDialog = new ProgressDialog(this);
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String userId = null;
				if (friendInfo.getFbId() != null) {
					JSONObject retObject = DataUploadUtils
							.getFriendUserId(Urls.getFbFriendUserIdUrl(friendInfo
									.getFbId()));
					if (retObject != null) {
						userId = ResponseAnalyzer
								.getFBFriendUserId(retObject);
					}
				} else {
					userId = friendInfo.getUserId();
				}
				return userId;
			}

			@Override
			protected void onPostExecute(String userId) {
				super.onPostExecute(userId);
				waitDialog.dismiss();
				if (userId == null || friendInfo == null) {
					Toast.makeText(AppFriendListScreen.this,
							"No user id Found", Toast.LENGTH_SHORT).show();
					return;
				}

				Intent composeActivity = new Intent(AppFriendListScreen.this,
						ComposeMessageScreen.class);
				composeActivity.putExtra("user_name", friendInfo.getFbName());
				composeActivity.putExtra("user_id", userId);
				startActivity(composeActivity);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				waitDialog.setMessage("fetching friends info....");
				waitDialog.show();
			}

		}.execute();

	}

	@Override
	public void onClick(View v) {
		// Base click handling runs first for every view; only the search icon gets extra handling
		// here.
		super.onClick(v);

		if (v.getId() == R.id.search_friend_icon) {
			Intent serarchFriendActivity = new Intent(
					AppFriendListScreen.this, ManualFriendSearchScreen.class);
			// Started for a result so that a successful search can trigger the reload in
			// onActivityResult.
			startActivityForResult(serarchFriendActivity,
					AppFriendListScreen.INTENT_REQUEST_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both checks are needed: a cancelled search, or a result for another request code, leaves
		// the list untouched.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == AppFriendListScreen.INTENT_REQUEST_CODE) {
			initializeMainFunctionality();
		}
	}
}
