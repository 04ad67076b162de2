/*
 * Lists the sub-categories of the category passed in "category_id", reusing the parent screen's
 * layout, adapter and wait message. It changes only where the items come from and what a tap does.
 * Each tapped sub-category opens ProductListScreen with its id as "sub_category_id", with no
 * further nesting.
 */
package com.pm.rm.screens;

import android.content.Intent;
import android.view.View;

import com.pm.rm.datainfo.ProductCategoryInfo;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductSubCategoryListScreen extends ProductCategoryListScreen {

	@Override
	public ArrayList<Object> getListItems() {
		// The parent screen puts this extra when the tapped category has a sub-category count
		// above zero.
		String categoryId = getIntent().getExtras().getString("category_id");
		JSONObject jsonObject =  DataUploadUtils.getProductSubCategoryListFromServer(Urls.getProdctSubCategoryListUrl(categoryId));
		return ResponseAnalyzer.fetchProductSubCategoryList(jsonObject);
	}
	
	@Override
	public void getItemObjectOnItemClick(Object data, View view, int position) {
		if (data != null && data instanceof ProductCategoryInfo) {
			ProductCategoryInfo info = (ProductCategoryInfo) data;
			if (info != null) {
				Intent intent = new Intent(this, ProductListScreen.class);
				intent.putExtra("sub_category_id",info.getId());
				startActivity(intent);
			}
		}
	}

	
}
