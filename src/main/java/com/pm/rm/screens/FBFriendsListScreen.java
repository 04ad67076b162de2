/*
 * Lists FB friends from the application object with a check box per row, lets the user tick them
 * one by one or all at once, and sends one request for every ticked friend. FbFriendListLoaderTask
 * installs a fresh empty adapter on the list, fetches the friend list in the background and fills
 * the adapter afterwards. Check state lives on each FBFriendInfo, so rows, item clicks and the
 * select-all button all read and write that flag. sendFbRequestToFrinends reads the application's
 * list again and gathers the ids of checked entries. When the reply carries a "Message" key, the
 * screen returns to HomeScreen.
 */
package com.pm.rm.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pm.rm.datainfo.FBFriendInfo;
import com.pm.rm.httputils.UrlContent;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;
import com.pm.rm.utils.ImageLoader;
import com.pm.rm.utils.StringUtils;
import com.sysania.roadmaster.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FBFriendsListScreen extends RmBaseScreen implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	ListView listView;

	@Override
	public void intializeUi() {
		setContentView(R.layout.fb_friends_screen);
	}

	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.fb_select_all).setOnClickListener(this);
		findViewById(R.id.fb_request_send).setOnClickListener(this);
	}

	@Override
	public void initializeMainFunctionality() {
		listView = (ListView) findViewById(R.id.fb_list_view);
		new FbFriendListLoaderTask().execute();
	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	          long id) {
	     // Tapping anywhere on a row flips the item's flag and pushes it to the row's check box,
	     // through the holder that getView stored as the view's tag.
	     FBFriendInfo fbFriendInfo = (FBFriendInfo) parent.getAdapter().getItem(position);
	     if(fbFriendInfo!=null){
		     fbFriendInfo.toggleChecked();
		     SelectViewHolder viewHolder = (SelectViewHolder) view.getTag();
		     viewHolder.getCheckBox().setChecked(fbFriendInfo.isChecked());
	     }
	}

	/**
	 * Caches a row's text view and check box as the row view's tag, so recycled rows skip
	 * findViewById.
	 */
	private static class SelectViewHolder {
		private CheckBox checkBox;
		private TextView textView;

		public SelectViewHolder(TextView textView, CheckBox checkBox) {
			this.checkBox = checkBox;
			this.textView = textView;
		}

		public CheckBox getCheckBox() {
			return checkBox;
		}

		public TextView getTextView() {
			return textView;
		}
	}

	class FbFriendListLoaderTask extends
			AsyncTask<Void, Void, ArrayList<FBFriendInfo>> {

		/**
		 * Created with the task, so each run of the task uses its own dialog; it is nulled after
		 * dismissal.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(
				FBFriendsListScreen.this);

		@Override
		protected void onPreExecute() {
			if (mProgressDialog != null) {
				mProgressDialog.show();
			}
			if (listView != null) {
				// Each run replaces the list's adapter with an empty one, so rerunning the task
				// rebuilds the rows from scratch rather than appending. The -1 resource id is
				// never used to inflate rows, because getView inflates list_view_element itself.
				ArrayAdapter<FBFriendInfo> absListAdapter = new AbsListAdapter(-1);
				listView.setAdapter(absListAdapter);
				listView.setFocusableInTouchMode(true);
				listView.setClickable(true);
				listView.setFastScrollEnabled(true);
				registerForContextMenu(listView);

				listView.setOnItemClickListener(FBFriendsListScreen.this);
			}
			super.onPreExecute();
		}

		@Override
		protected ArrayList<FBFriendInfo> doInBackground(Void... params) {
			// Called off the UI thread. The list comes from RMApplication, and the adapter only
			// receives it in onPostExecute on the UI thread.
			return RMApplication.getInstance().getFbFriendList();
		}

		@Override
		protected void onPostExecute(ArrayList<FBFriendInfo> result) {
			addInfoInAdapter(result);
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}

		private void addInfoInAdapter(ArrayList<FBFriendInfo> result) {
			@SuppressWarnings("unchecked")
			ArrayAdapter<FBFriendInfo> adapter = (ArrayAdapter<FBFriendInfo>) listView
					.getAdapter();
			if (adapter != null) {
				for (FBFriendInfo friendInfo : result) {
					adapter.add(friendInfo);
				}
			}
		}

		class AbsListAdapter extends ArrayAdapter<FBFriendInfo> {

			protected ImageLoader imageLoader = new ImageLoader(
					FBFriendsListScreen.this);
			LayoutInflater mLayoutInflate = LayoutInflater
					.from(FBFriendsListScreen.this);

			public AbsListAdapter(int textViewResourceId) {
				super(FBFriendsListScreen.this, textViewResourceId);
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				CheckBox checkBox;
				TextView textView;
				final FBFriendInfo fbFriendInfo = getItem(position);
				if (convertView == null) {
					convertView = mLayoutInflate.inflate(
							R.layout.list_view_element, parent, false);
					textView = (TextView) convertView
							.findViewById(R.id.rowTextView);
					checkBox = (CheckBox) convertView
							.findViewById(R.id.CheckBox01);
					convertView.setTag(new SelectViewHolder(textView, checkBox));
					// Attached only when the row is first inflated. It reads the item from the
					// check box tag, which is reset on every getView call, so a recycled row still
					// updates the item it currently shows.
					checkBox.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CheckBox cb = (CheckBox) v;
							FBFriendInfo fbFriendInfo = (FBFriendInfo) cb
									.getTag();
							fbFriendInfo.setChecked(cb.isChecked());
						}
					});
				} else {
					SelectViewHolder viewHolder = (SelectViewHolder) convertView
							.getTag();
					checkBox = viewHolder.getCheckBox();
					textView = viewHolder.getTextView();
				}
				// Rebinds the reused views to this position's item: tag, check state and name.
				checkBox.setTag(fbFriendInfo);
				checkBox.setChecked(fbFriendInfo.isChecked());
				textView.setText(fbFriendInfo.getName());
				return convertView;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.fb_select_all:
			selectAllFriends();
			break;
		case R.id.fb_request_send:
			sendFbRequestToFrinends();
			break;
		default:
			break;
		}
	}

	/**
	 * Marks every item in the current adapter checked, then reruns the loader task, which swaps in
	 * a new adapter and reloads the friend list from the application object.
	 */
	private void selectAllFriends() {
		if (listView != null) {
			FBFriendInfo fbInfo = null;
			for (int i = 0; i < listView.getAdapter().getCount(); i++) {
				fbInfo = (FBFriendInfo) listView.getAdapter().getItem(i);
				if (fbInfo != null) {
					fbInfo.setChecked(true);
				}
			}
			new FbFriendListLoaderTask().execute();
		}
	}

	private void sendFbRequestToFrinends() {
		// Check flags are read from the application's list, not from the adapter.
		final ArrayList<FBFriendInfo> fbfriendInfoList = RMApplication
				.getInstance().getFbFriendList();
		final ProgressDialog mDialog = new ProgressDialog(this);
		if (fbfriendInfoList != null) {
			new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected Boolean doInBackground(Void... params) {
					ArrayList<String> fbIdList = new ArrayList<String>();
					for (FBFriendInfo fbFriendInfo : fbfriendInfoList) {
						if (fbFriendInfo != null && fbFriendInfo.isChecked()) {
							fbIdList.add(fbFriendInfo.getId());
						}
					}
					try {
						// StringUtils joins the checked ids into one value for the request URL,
						// which also carries the user's own FB id.
						String fblist=StringUtils.stringArrayToString(fbIdList);
						// With no friend checked there is nothing to send.
						if (!fbIdList.isEmpty()) {
							String response = UrlContent
									.getResponse(Urls
											.getFBFriendsRequestUrl(fblist,
													RMApplication.getInstance()
															.getFbId()));
							if (response != null) {
								JSONObject result = new JSONObject(response);
								if (result != null) {
									// Success depends only on the presence of a "Message" key, and
									// its value is not inspected. A null response, a parse failure
									// or no checked friends all yield false.
									return result.has("Message");
								}
							}
						}
					} catch (JSONException e) {
						Log.i("Error to login on server...", e.getMessage());
					}
					return false;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					if (mDialog != null) {
						mDialog.dismiss();
					}
					// On success the user goes to HomeScreen and this screen is finished. On
					// failure the screen stays open.
					if (result) {
						Toast.makeText(FBFriendsListScreen.this,
								"Request sent sucessfully..",
								Toast.LENGTH_SHORT).show();
						Intent intent=new Intent(FBFriendsListScreen.this,HomeScreen.class);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(FBFriendsListScreen.this,
								"Failed to connect with server...",
								Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if (mDialog != null) {
						mDialog.setMessage("sending friend request...");
						mDialog.show();
					}
				}
			}.execute();
		}
	}
}
