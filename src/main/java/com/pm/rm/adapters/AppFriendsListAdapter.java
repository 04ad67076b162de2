/*
 * Binds one friend record per list row: a profile picture fetched by id through the shared image
 * loader, or a fixed drawable when the id is null, plus the name and location text. Row inflation
 * and recycling come from the base adapter's getView, which calls customizeView for each row it
 * shows.
 */
package com.pm.rm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pm.rm.datainfo.FacebookFriendsInfo;
import com.sysania.roadmaster.R;

public class AppFriendsListAdapter extends RmBaseListAdapter{

	public AppFriendsListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getListItemLayoutId() {
		return R.layout.app_friends_list_item;
	}

	@Override
	public void customizeView(Object listItemObj, View convertView, int position) {
		FacebookFriendsInfo friendInfo		=	(FacebookFriendsInfo)listItemObj;
		TextView tvName				=	 (TextView)convertView.findViewById(R.id.linkname);
		TextView tvLocation			=	 (TextView)convertView.findViewById(R.id.linkloc);
		ImageView linkIcon			=	 (ImageView)convertView.findViewById(R.id.linklogo);
		
		// The else branch sets the fixed drawable so that a recycled row with no id does not keep
		// the previous friend's picture.
		if(friendInfo.getFbId()!=null){

			String imageUrl			=	 "https://graph.facebook.com/"+friendInfo.getFbId()+"/picture?type=small";
			mImageLoader.DisplayImage(imageUrl, linkIcon);

		}
		else{
			
			linkIcon	           .setImageResource(R.drawable.fb_profile_icon);
		}
		tvName				   .setText(friendInfo.getFbName());
		// A null location clears the text instead of skipping it, for the same recycling reason.
		if(friendInfo.getFbLocation()!=null){

			tvLocation			   .setText(friendInfo.getFbLocation());	
		}
		else{

			tvLocation			   .setText("");	
		}
	}
}
