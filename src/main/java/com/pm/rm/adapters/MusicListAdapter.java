/*
 * Shows each item as plain folder-name text, reusing the product-category row layout and its text
 * view id. Every item must be a String.
 */
package com.pm.rm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sysania.roadmaster.R;

public class MusicListAdapter extends RmBaseListAdapter {

	public MusicListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getListItemLayoutId() {
		return R.layout.product_category_list_item;
	}

	@Override
	public void customizeView(Object listItemObj, View view, int position) 
	{


		String folderName					=		(String)listItemObj;
		// A null item leaves a recycled row's text unchanged.
		if(folderName	!=	null)
		{


			TextView textView			    =			(TextView)view.findViewById(R.id.product_category_list_item_text);
			
			textView.setText(folderName);
		}

		

	}
}
