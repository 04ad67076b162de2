/*
 * Shows each radio channel's name in a row built from the online TV item layout, within the base
 * adapter's inflate-and-bind flow.
 */
package com.pm.rm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pm.rm.datainfo.RadioChannelInfo;
import com.sysania.roadmaster.R;

public class RadioChannelListAdapter extends RmBaseListAdapter{

	
	public RadioChannelListAdapter(Context context)
	{
		super(context);
	}

	@Override
	public int getListItemLayoutId() {
		return R.layout.online_tv_items;
	}

	@Override
	public void customizeView(Object listItemObj, View view, int positon) 
	{
		
		RadioChannelInfo channelInfo             		=       (RadioChannelInfo)listItemObj;
		// Null items and a layout without the channelname view are both skipped, leaving earlier
		// text in a recycled row.
		if(channelInfo!=null)
		{
			
			TextView channelTextView					   =     (TextView)view.findViewById(R.id.channelname);
			if(channelTextView!=null)
			{
				
				channelTextView.setText(channelInfo.getChannelName());
			}
		}
	}

	

}
