package com.pm.rm.datainfo;

import android.database.Cursor;

/**
 * A radio channel saved in fm_table, as the radio screen lists it.
 */
public class RadioChannelInfo extends ChannelInfo {

	public RadioChannelInfo(String channelName, String channelUrl) {
		super(channelName, channelUrl);
	}

	/**
	 * Reads the radio channel of the cursor's current row; null when the row has no name and url
	 * columns.
	 */
	public static RadioChannelInfo fromCursor(Cursor cursor) {
		ChannelInfo info = ChannelInfo.fromCursor(cursor);
		if (info == null) {
			return null;
		}
		return new RadioChannelInfo(info.getChannelName(), info.getChannelUrl());
	}
}
