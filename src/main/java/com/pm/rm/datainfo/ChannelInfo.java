package com.pm.rm.datainfo;

import android.content.ContentValues;
import android.database.Cursor;

import com.pm.rm.dbutils.DBMangaer;

/**
 * One TV or radio channel: its name, its stream URL and whether it is checked in the channel list.
 * A saved channel is one row of tv_table or fm_table.
 */
public class ChannelInfo {

	private String channelName;
	private String channelUrl;
	private boolean checked = false;

	public ChannelInfo(String channelName, String channelUrl) {
		this.channelName = channelName;
		this.channelUrl = channelUrl;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getChannelUrl() {
		return channelUrl;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void toggleChecked() {
		checked = !checked;
	}

	/**
	 * The table row of this channel.
	 */
	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		values.put(DBMangaer.CHANNEL_NAME, channelName);
		values.put(DBMangaer.CHANNEL_URL, channelUrl);
		return values;
	}

	/**
	 * Reads the channel of the cursor's current row; null when the row has no name and url
	 * columns.
	 */
	public static ChannelInfo fromCursor(Cursor cursor) {
		int nameIndex = cursor.getColumnIndex(DBMangaer.CHANNEL_NAME);
		int urlIndex = cursor.getColumnIndex(DBMangaer.CHANNEL_URL);
		if (nameIndex < 0 || urlIndex < 0) {
			return null;
		}
		return new ChannelInfo(cursor.getString(nameIndex), cursor.getString(urlIndex));
	}
}
