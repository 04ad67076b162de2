/*
 * Shows the name of each product category in a single text view, within the base adapter's
 * inflate-and-bind flow.
 */
package com.pm.rm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pm.rm.datainfo.ProductCategoryInfo;
import com.sysania.roadmaster.R;

public class ProductCategoryListAdapter extends RmBaseListAdapter{

	public ProductCategoryListAdapter(Context context) 
	{
		super(context);
	}

	@Override
	public int getListItemLayoutId() 
	{
		return R.layout.product_category_list_item;
	}

	@Override
	public void customizeView(Object listItemObj, View view, int position) 
	{

		// Items that are null or of another type are skipped without a cast error, leaving a
		// recycled row's text as it was.
		if(listItemObj!=null && listItemObj instanceof ProductCategoryInfo)
		{

			ProductCategoryInfo categoryInfo  		=	 (ProductCategoryInfo)listItemObj;
			String itemName							=	 categoryInfo.getName();


			TextView textView			    =			(TextView)view.findViewById(R.id.product_category_list_item_text);
			textView.setText(itemName);
		}

	}

}
