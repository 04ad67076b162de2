/*
 * Builds the list once, in initializeMainFunctionality. fetchDataFromDB reads every fm_table row
 * into RadioChannelInfo objects and adds them to the adapter, and only then is the adapter
 * attached to the ListView. A tap hands the tapped channel's URL to RmBaseScreen's
 * startMediaPlayer, which reuses one player for the screen, and onDestroy releases it.
 */
package com.pm.rm.screens;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pm.rm.adapters.RadioChannelListAdapter;
import com.pm.rm.datainfo.RadioChannelInfo;
import com.pm.rm.dbutils.TableUtils;
import com.sysania.roadmaster.R;

/**
 * Lists the radio channels saved in fm_table. Tapping a channel plays its stream here; the radio
 * twin of OnlineTvScreen.
 */
public class RadioScreen extends RmBaseScreen {

	@Override
	public void intializeUi() {
		setContentView(R.layout.radio_screen);
	}

	@Override
	public void intializeUiFunctionality() {

	}

	@Override
	public void initializeMainFunctionality() {
		ListView channelListView = (ListView)findViewById(R.id.radio_channels_listview);
		RadioChannelListAdapter channelAdapter = new RadioChannelListAdapter(this);
		// The table is named by a literal string here; it equals DBMangaer.FM_TABLE.
		fetchDataFromDB(channelAdapter, "fm_table");
		channelListView.setAdapter(channelAdapter);

		channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// fetchDataFromDB adds only RadioChannelInfo objects, so the cast matches what the
				// adapter holds.
				RadioChannelInfo info = (RadioChannelInfo) parent.getAdapter().getItem(position);
				if (info != null) {
					// No completion listener is passed, so nothing runs when the stream ends.
					startMediaPlayer(info.getChannelUrl(), null);
				}
			}
		});
	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}

	protected void fetchDataFromDB(RadioChannelListAdapter adapter, String tableName) {
		Cursor cursor = TableUtils.query(tableName, null, null, null);
		// A null or empty cursor leaves the adapter empty.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				RadioChannelInfo info = RadioChannelInfo.fromCursor(cursor);
				// fromCursor returns null for a row without the name or url column, and such rows
				// are skipped.
				if (info != null) {
					adapter.add(info);
				}
			} while (cursor.moveToNext());
		}
		// The cursor is closed after reading, whether or not it had any rows.
		if (cursor != null) {
			cursor.close();
		}
	}

	@Override
	public void onDestroy() {
		// Playback stops when the screen closes.
		if (_mediaPlayer != null) {
			_mediaPlayer.release();
		}
		super.onDestroy();
	}
}
