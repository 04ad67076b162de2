/*
 * Downloads the products of one sub-category and shows each product's name and image, opening a
 * detail screen when one is tapped. initializeMainFunctionality starts ProductListLoaderTask. Its
 * pre-execute step shows a wait dialog and attaches an empty AbsListAdapter; its background step
 * fetches and parses JSON for the "sub_category_id" extra; its post-execute step adds the parsed
 * items to that adapter. The adapter must already be attached when addInfoInAdapter runs, because
 * that method reads it back from the list view.
 */
package com.pm.rm.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pm.rm.datainfo.ProductInfo;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.UrlContent;
import com.pm.rm.httputils.Urls;
import com.pm.rm.utils.ImageLoader;
import com.sysania.roadmaster.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListScreen extends RmBaseScreen implements View.OnClickListener,AdapterView.OnItemClickListener{

	ListView listView;
	@Override
	public void intializeUi() {
		setContentView(R.layout.product_list_screen);
		listView = (ListView)findViewById(R.id.product_list_view);
	}
	@Override
	public void intializeUiFunctionality() {
		
		
	}
	@Override
	public void initializeMainFunctionality() {
		
		ProductListLoaderTask productListLoaderTask = new ProductListLoaderTask();
		productListLoaderTask.execute();
		
	}
	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The name, description and image URL go to ProductViewScreen as three separate string
		// extras.
		ProductInfo productInfo  = (ProductInfo)parent.getAdapter().getItem(position);
		if (productInfo != null) {
			Intent intent = new Intent(this,ProductViewScreen.class);
			intent.putExtra("product_name", productInfo.getName());
			intent.putExtra("product_desc", productInfo.getDescription());
			intent.putExtra("product_pic", productInfo.getImageUrl());
			startActivity(intent);
		}
		
		
	}
	@Override
	public void onClick(View v) {
		
		v.getId();
		
	}
	
	class ProductListLoaderTask extends AsyncTask<Void, Void, ArrayList<ProductInfo>> {
		
		/**
		 * Created when the task object is constructed, bound to this activity.
		 */
		ProgressDialog mWaitDialog  =  new ProgressDialog(ProductListScreen.this);
		
		protected void onPreExecute() {
			super.onPreExecute();
			mWaitDialog.setMessage("Loding product List..");
			mWaitDialog.show();
			if (listView != null) {
				// Attached empty here, on the UI thread, so that onPostExecute can find it later
				// through listView.getAdapter().
				ArrayAdapter<ProductInfo> adapter = new AbsListAdapter(-1);
				listView.setAdapter(adapter);
				listView.setFocusableInTouchMode(true);
				listView.setClickable(true);
				listView.setFastScrollEnabled(true);
				
				ProductListScreen.this.registerForContextMenu(listView);
				listView.setOnItemClickListener(ProductListScreen.this);
			}
			
		};
		
		@Override
		protected ArrayList<ProductInfo> doInBackground(	Void... params) {
			String subCategoriId =getIntent().getExtras().getString("sub_category_id");
			String result = UrlContent.getResponse(Urls.getUrlForProductListAccordingToCategory(subCategoriId));
			// A null or empty body, or one that fails to parse as JSON, ends in a null result,
			// which addInfoInAdapter then ignores.
			if(result!=null&&!result.equals("")){
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
					return ResponseAnalyzer.fetchProductInfoList(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			}
			return null;
		}
		
		protected void onPostExecute(ArrayList<ProductInfo> result) {
			
			// The items are added before the wait dialog is dismissed.
			addInfoInAdapter(result);
			super.onPostExecute(result);
			if (mWaitDialog != null) {
				mWaitDialog.dismiss();
			}
		};
		
	}
	
	private void addInfoInAdapter(ArrayList<ProductInfo> result){
		
		@SuppressWarnings("unchecked")
		ArrayAdapter<ProductInfo> adapter = (ArrayAdapter<ProductInfo>)listView.getAdapter();
		// Nothing is added if the list has no adapter or the download produced no list.
		if (adapter != null && result != null) {
			for (ProductInfo productInfo : result) {
				adapter.add(productInfo);
			}
		}
		
	}
	
	
	
	class AbsListAdapter extends ArrayAdapter<ProductInfo> {
		LayoutInflater mLayoutInflate;

		protected ImageLoader imageLoader;
	
		
		
			public AbsListAdapter( int textViewResourceId) {
				super(ProductListScreen.this, textViewResourceId);
				imageLoader = new ImageLoader(ProductListScreen.this);
				imageLoader.stub_id = R.drawable.icon;
				mLayoutInflate = LayoutInflater.from(ProductListScreen.this);
			}


		public View getView(int position, View convertView, ViewGroup parent) {
			ProductInfo productInfo = getItem(position);
			if (convertView == null) {
				// Inflating with the parent and false gives the row the parent's layout params
				// without attaching it; the ListView attaches it itself.
				convertView = mLayoutInflate.inflate(R.layout.product_list_element,parent,false);
			}
			TextView nameTextView = (TextView) convertView.findViewById(R.id.product_name);
			ImageView imageView = (ImageView)convertView.findViewById(R.id.product_pic);
			nameTextView.setText(productInfo.getName());
			// ImageLoader is called on every bind, so a reused row is asked for the image of its
			// new position rather than keeping the old one.
			imageLoader.DisplayImage(productInfo.getImageUrl(), imageView);
			return convertView;
		}
	
	}
	
	
}
