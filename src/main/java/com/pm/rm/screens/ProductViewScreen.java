/*
 * RmBaseScreen's onCreate calls intializeUi first, so the three views are already looked up when
 * initializeMainFunctionality fills them from the starting intent's extras.
 */
package com.pm.rm.screens;

import android.widget.ImageView;
import android.widget.TextView;

import com.pm.rm.utils.ImageLoader;
import com.sysania.roadmaster.R;

/**
 * Shows one product: the name, description and picture URL that ProductListScreen passes as extras.
 */
public class ProductViewScreen extends RmBaseScreen {

	TextView productName;
	TextView productDescription;
	ImageView productPic;

	@Override
	public void intializeUi() {
		setContentView(R.layout.product_view_screen);
		productName = (TextView)findViewById(R.id.product_view_name);
		productDescription = (TextView)findViewById(R.id.product_view_description);
		productPic = (ImageView)findViewById(R.id.product_view_pic);
	}

	@Override
	public void intializeUiFunctionality() {

	}

	@Override
	public void initializeMainFunctionality() {
		// These keys must match the ones the sending screen puts on the intent; a key with
		// different spelling reads as null.
		String name = getIntent().getStringExtra("product_name");
		String description = getIntent().getStringExtra("product_desc");
		String picUrl = getIntent().getStringExtra("product_pic");
		// Each extra is checked on its own, so a missing extra leaves only that view as the layout
		// defined it instead of setting null text.
		if (name != null) {
			productName.setText(name);
		}
		if (description != null) {
			productDescription.setText(description);
		}
		// ImageLoader fetches the picture from the given URL; with no URL the ImageView keeps its
		// layout image.
		if (picUrl != null) {
			new ImageLoader(this).DisplayImage(picUrl, productPic);
		}
	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}
}
