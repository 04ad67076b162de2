/*
 * Shows product categories loaded from the server and sends a tap either to the sub-category list
 * or straight to the product list. The list base class calls getListItems for the data and
 * getItemObjectOnItemClick when an item is tapped. ProductSubCategoryListScreen extends this class
 * and replaces both methods.
 */
package com.pm.rm.screens;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.pm.rm.adapters.ProductCategoryListAdapter;
import com.pm.rm.datainfo.ProductCategoryInfo;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.sysania.roadmaster.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductCategoryListScreen extends RmBaseListScreen implements View.OnClickListener{

	
	@Override
	public int getListViewId() {
			return (R.id.product_category_list_view);
	}
	@Override
	public ArrayAdapter<Object> getListAdapter() {
		return new ProductCategoryListAdapter(this);
	}
	@Override
	public ArrayList<Object> getListItems() {
		JSONObject jsonObject =  DataUploadUtils.getProductCategoryListFromServer(Urls.getProdctCategoryListUrl());
		// The server's JSON object goes to ResponseAnalyzer as it is, with no null check here.
		return ResponseAnalyzer.fetchProductCategoryList(jsonObject);
	}
	@Override
	public String getWaitDialogMessage() {
		return ("Loading Product Category list...");
	}
	@Override
	public void intializeUi() {
		setContentView(R.layout.product_category_screen);
	}
	@Override
	public void intializeUiFunctionality() {
	
		setListenerOnBottomBarIcons();
	}
	@Override
	public void getItemObjectOnItemClick(Object data, View view, int position) {
		if (data != null && data instanceof ProductCategoryInfo) {
			ProductCategoryInfo info = (ProductCategoryInfo) data;
			// The sub-category count arrives as a string. For example, "3" parses to 3 and opens
			// ProductSubCategoryListScreen with "category_id". "0" opens ProductListScreen with
			// the same id under "sub_category_id".
			if (info != null &&Integer.parseInt(info.getSubCategoryCount())>0) {
				Intent intent = new Intent(this, ProductSubCategoryListScreen.class);
				intent.putExtra("category_id",info.getId());
				startActivity(intent);
			}
			else{
				Intent intent = new Intent(this, ProductListScreen.class);
				intent.putExtra("sub_category_id", info.getId());
				startActivity(intent);
			}
		}
	}

}
