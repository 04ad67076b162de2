/*
 * Fills each music row with the file name and play time of a MusicInfo item, within the base
 * adapter's inflate-and-bind flow.
 */
package com.pm.rm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pm.rm.datainfo.MusicInfo;
import com.sysania.roadmaster.R;

public class MusicAdapter extends RmBaseListAdapter{

	public MusicAdapter(Context context) {
		super(context);
	}

	@Override
	public int getListItemLayoutId() {
		return R.layout.music_list_item;
	}

	@Override
	public void customizeView(Object listItemObj, View view, int position) {
		
		MusicInfo musicInfo							       =	 (MusicInfo)listItemObj;
		if(musicInfo!=null)
		{
			
			TextView musicPlayTextView						   =     (TextView)view.findViewById(R.id.music_item_view);
			// Each field is written only when its view exists and its value is non-null. Otherwise
			// a recycled row keeps its earlier text.
			if(musicPlayTextView!=null && musicInfo.getFileName()!=null)
			{
				
				musicPlayTextView.setText(musicInfo.getFileName());
			}
			
			TextView musicPlayTime						       =     (TextView)view.findViewById(R.id.music_time_view);
			if(musicPlayTime!=null && musicInfo.getPlayTime()!=null)
			{
				
				musicPlayTime.setText(musicInfo.getPlayTime());
			}
		}
	}

	
}
