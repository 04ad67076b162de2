/*
 * Supplies layout id 0 and an empty binding step to the base adapter, so rows get no data from
 * their items.
 */
package com.pm.rm.adapters;

import android.content.Context;
import android.view.View;

public class RMFriendsListAdapter extends RmBaseListAdapter{

	public RMFriendsListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getListItemLayoutId() {
		return 0;
	}

	@Override
	public void customizeView(Object listItemObj, View view, int position)
	{


	}

	
}
