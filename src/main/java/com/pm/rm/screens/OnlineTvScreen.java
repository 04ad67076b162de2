/*
 * Lists TV channels saved in the local "tv_table" and opens a tapped channel's URL with whatever
 * app the system picks. initializeMainFunctionality fills a ChannelsListAdapter from a cursor over
 * that table, and each item click passes its ChannelInfo to performOnItemClick. The add button
 * clears a preference and the saved table, then hands over to ChannelListScreen and finishes this
 * screen.
 */
package com.pm.rm.screens;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pm.rm.datainfo.ChannelInfo;
import com.pm.rm.dbutils.DBMangaer;
import com.pm.rm.dbutils.TableUtils;
import com.pm.rm.main.AppContants;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

public class OnlineTvScreen extends RmBaseScreen implements View.OnClickListener{

		@Override
		public void intializeUi() {
			setContentView(R.layout.online_tv_screen);
		}
		
		@Override
		public void intializeUiFunctionality() {
			findViewById(R.id.tv_add_btn).setOnClickListener(this);
		}
		@Override
		public void initializeMainFunctionality() {
			

			
				ListView	channelListView = (ListView)findViewById(R.id.tv_channels_listview);
				ChannelsListAdapter channelAdapter = new ChannelsListAdapter();
				// The adapter is filled before it is attached, so the list shows the stored rows
				// as soon as it appears.
				fetchDataFromDB(channelAdapter, "tv_table");
				channelListView.setAdapter(channelAdapter);
			
			

			channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ChannelInfo info = (ChannelInfo) parent.getAdapter().getItem(position);

					performOnItemClick(info);
				};
			});
		}

		protected void performOnItemClick(ChannelInfo info) {

			if (info != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// A null MIME type leaves the system to choose the viewer from the URL alone.
				intent.setDataAndType(Uri.parse(info.getChannelUrl()), null);
				startActivity(intent);
			}
		}

		@Override
		public boolean hideNativeNotificationBar() {
			return true;
		}
		
		class ChannelsListAdapter extends ArrayAdapter<ChannelInfo> {

			public ChannelsListAdapter() {
				// The -1 resource id is never used to build rows, because getView inflates its own
				// row layout.
				super(OnlineTvScreen.this, -1);
			
			}
			
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				if (convertView == null) {
					// Rows are inflated once and reused through convertView; only the channel name
					// is rebound for each position.
					convertView = mInflater.inflate(R.layout.online_tv_items,null);
				}

				TextView channelTextView = (TextView) convertView.findViewById(R.id.channelname);
				ChannelInfo data = getItem(position);
				channelTextView.setText(data.getChannelName());
	
				return convertView;
			}
		}
		

		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.tv_add_btn:
				// The "pref_tv" flag is set to false and tv_table is deleted with no where clause
				// before ChannelListScreen opens with TV_CHANNEL_LIST. finish() then removes this
				// screen from the back stack.
				ApplicationSettings.putPref("pref_tv",false);
				DBMangaer.getIntance().delete("tv_table", null);
				Intent intent = new Intent(this, ChannelListScreen.class);
				intent.putExtra("channel_type", AppContants.TV_CHANNEL_LIST);
				startActivity(intent);
				finish();
				break;

			default:
				break;
			}
		}
		
		protected void fetchDataFromDB(ChannelsListAdapter adapter,String tableName){
			
			Cursor  cursor =TableUtils.query(tableName,null,null,null);
			// moveToFirst returns false on an empty table, so no rows are read; a row whose
			// ChannelInfo comes back null is skipped.
			if(cursor!=null&&cursor.moveToFirst()){

				do{
					
					ChannelInfo  info = ChannelInfo.fromCursor(cursor);
						if(info!=null)
						adapter.add(info);
				
				}
				while (cursor.moveToNext());
			}
			// The cursor is closed after reading, including when the table was empty.
			if(cursor!=null)
				cursor.close();
		
		}
}
