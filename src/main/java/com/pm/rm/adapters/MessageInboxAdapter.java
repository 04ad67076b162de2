/*
 * Lists inbox messages with a sender, a subject, a selection checkbox and a delete icon that is
 * visible only while the row is selected. It overrides the base getView with the view-holder
 * pattern: the views are looked up once when a row is inflated and cached as a SelectViewHolder
 * tag. Because of this override, customizeView is not called and is left empty. Selection state is
 * stored in each MessageInfo rather than in the views, so it survives scrolling and row reuse.
 */
package com.pm.rm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pm.rm.datainfo.MessageInfo;
import com.pm.rm.datainfo.SelectViewHolder;
import com.sysania.roadmaster.R;

public class MessageInboxAdapter extends RmBaseListAdapter{

	public MessageInboxAdapter(Context context) {
		super(context);
	}

	@Override
	public int getListItemLayoutId() {

		return R.layout.message_inbox_list_item;
	}

	@Override
	public void customizeView(Object listItemObj, View view, int position) {

	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View rowView				=				convertView;
		LayoutInflater inflater	  		= 				LayoutInflater.from(mContext);
		final MessageInfo messageInfo			      =				(MessageInfo) getItem(position);

		TextView senderName							;							
		final TextView messageSubject				;					
		CheckBox checkBox							;					
		final ImageView deleteIcon					;											

		// The listener is attached only when a row is inflated. It reads the message from the
		// checkbox tag instead of capturing messageInfo, because the row is later reused for other
		// positions. The deleteIcon it captures belongs to this same row, so it stays correct.
		if (rowView == null) 
		{


			rowView                   =      inflater.inflate(getListItemLayoutId(), parent, false);
			senderName				  =		 (TextView)rowView.findViewById(R.id.inbox_sender_name);
			messageSubject			  =		 (TextView)rowView.findViewById(R.id.inbox_subject_textview);
			checkBox				  =		 (CheckBox)rowView.findViewById(R.id.inbox_checkbox);
			deleteIcon				  =		 (ImageView)rowView.findViewById(R.id.inbox_delete_icon);

			SelectViewHolder viewHolder	  =	 new SelectViewHolder(senderName, checkBox, messageSubject, deleteIcon);
			rowView.setTag(viewHolder);
			checkBox.setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							CheckBox cb	  	   			  =		(CheckBox)v;
							MessageInfo messageInfo       =		(MessageInfo) cb.getTag();
							messageInfo.setIsSelected(cb.isChecked()); 
							if(cb.isChecked())
							{

								deleteIcon.setVisibility(View.VISIBLE);
							}
							else
							{

								deleteIcon.setVisibility(View.INVISIBLE);
							}
						}
					});

		}
		else
		{

			SelectViewHolder viewHolder	  =  (SelectViewHolder) rowView.getTag();

			checkBox				=		viewHolder.getCheckBox();
			senderName				=		viewHolder.getTextView();
			messageSubject			=		viewHolder.getSubject();
			deleteIcon				=		viewHolder.getImageView();

		}

		// The tag is refreshed on every bind so the click listener above updates the message now
		// shown in this row.
		checkBox			   		.setTag(messageInfo);

		// The saved selection is restored only while the checkbox is visible. A hidden checkbox
		// leaves both the checkbox and the icon as they were last set on this row.
		if(checkBox.getVisibility()==View.VISIBLE)
		{

			checkBox		   		.setChecked(messageInfo.getIsSelected());
			deleteIcon				.setVisibility(messageInfo.getIsSelected() ? View.VISIBLE : View.INVISIBLE);
		}

		senderName	  				   .setText(messageInfo.getSenderName());
		messageSubject	  	   		   .setText(messageInfo.getMessageSubject());

		return rowView;
	}


}
