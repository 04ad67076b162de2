package com.pm.rm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pm.rm.datainfo.ChannelInfo;
import com.pm.rm.datainfo.SelectViewHolder;
import com.sysania.roadmaster.R;

/**
 * Channel rows with a checkbox. Each row's tag is a SelectViewHolder holding its name view and
 * checkbox, so a tap on the row can update the checkbox directly.
 */
public class ChanneListAdapter extends RmBaseListAdapter{

	public ChanneListAdapter(Context context)
	{
		super(context);
	}

	@Override
	public int getListItemLayoutId() 
	{
		return R.layout.list_view_element;
	}

	@Override
	public void customizeView(Object listItemObj, View view, int position) 
	{
		ChannelInfo channelInfo						=		(ChannelInfo)listItemObj;
		SelectViewHolder viewHolder					=		(SelectViewHolder)view.getTag();
		// The holder is made once per inflated row; a recycled row keeps its own.
		if(viewHolder == null)
		{
			viewHolder								=		new SelectViewHolder();
			viewHolder.setTextView((TextView)view.findViewById(R.id.rowTextView));
			viewHolder.setCheckBox((CheckBox)view.findViewById(R.id.CheckBox01));
			view.setTag(viewHolder);
		}
		viewHolder.getTextView().setText(channelInfo.getChannelName());
		viewHolder.getCheckBox().setChecked(channelInfo.isChecked());
	}
}
