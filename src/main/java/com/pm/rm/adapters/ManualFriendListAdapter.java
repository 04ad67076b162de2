/*
 * Shows friend-search results as rows with a name and a request icon. Tapping the icon sends a
 * friend request for that row's user to the server on a background thread, then shows the server's
 * reply as a toast. The progress dialog is shown in onPreExecute and dismissed in onPostExecute,
 * both of which run on the UI thread, while the network call runs in doInBackground.
 */
package com.pm.rm.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pm.rm.datainfo.SearchFriendInfo;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;
import com.sysania.roadmaster.R;

import org.json.JSONObject;

public class ManualFriendListAdapter extends RmBaseListAdapter
{
	public ManualFriendListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getListItemLayoutId() {
	
		return R.layout.manual_friend_list_item;
	}

	@Override
	public void customizeView(Object listItemObj, View view, int position) {

		final SearchFriendInfo friendInfo					=	    (SearchFriendInfo)listItemObj;

		// A null item leaves the row untouched, including any click listener set for an earlier
		// item.
		if(friendInfo!=null)
		{


			TextView friendName								=		(TextView)view.findViewById(R.id.manual_friend_name);
			
			ImageView imageView								=		(ImageView)view.findViewById(R.id.manual_friend_request_icon);
			
			// Name is set only when both first name and display name are non-empty. Otherwise the
			// row is left blank, so a recycled row does not keep its earlier text.
			friendName.setText("");
			// getFirstName() is called without a null check, so it must return a non-null string
			// here or equals throws.
			if(!friendInfo.getFirstName().equals(""))
			{

				String name									=		friendInfo.getDisplayName();

				if(name!=null && !name.equals(""))
				{

					friendName.setText(name);
				}

			}
			// Each bind replaces the row's earlier listener, and the new one captures the final
			// friendInfo, so a recycled row always sends the request for the user it currently
			// shows.
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{

					final ProgressDialog progressDialog		=		new ProgressDialog(getContext());
					progressDialog.setMessage("Sending friend request...");
					
					
					
					new AsyncTask<Void, Void, String>() 
					{

						protected String doInBackground(Void[] params) 
						{

							// The URL combines the logged-in user id held by the application with
							// the target's user id, and ResponseAnalyzer turns the JSON reply into
							// the message string shown later.
							String requestUrl			=	Urls.sendManualFriendRequestUrl(RMApplication.getInstance().getRmUserId(),friendInfo.getUserId());
							JSONObject response					=	DataUploadUtils.performGetOperationOnServer(requestUrl);
							return ResponseAnalyzer.getServerResponse(response);
						}

						@Override
						protected void onPostExecute(String resp) 
						{

							super.onPostExecute(resp);
							progressDialog.dismiss();

							// The server response string is shown as-is.
							Toast.makeText(getContext(),resp,Toast.LENGTH_SHORT).show();

						}


						@Override
						protected void onPreExecute() 
						{

							super.onPreExecute();

							progressDialog.show();
						}
					}.execute();

				}
			});



		}

	}

}
