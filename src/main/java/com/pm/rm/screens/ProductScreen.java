/*
 * Product menu with two buttons: one opens the category browser and the other the registration
 * form. The base class click handler runs first on every click, then the switch picks the target
 * screen. Bottom-bar icons are wired through setListenerOnBottomBarIcons.
 */
package com.pm.rm.screens;

import android.content.Intent;
import android.view.View;

import com.sysania.roadmaster.R;

public class ProductScreen extends RmBaseScreen implements View.OnClickListener{

	@Override
	public void intializeUi() {
		setContentView(R.layout.product_screen);
	}
	
	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.view_product).setOnClickListener(this);
		findViewById(R.id.register_product).setOnClickListener(this);
		setListenerOnBottomBarIcons();
	}
	
	@Override
	public void initializeMainFunctionality() {
		
	}
	
	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.view_product:
			Intent intent = new Intent(this, ProductCategoryListScreen.class);
			startActivity(intent);
			break;
		case R.id.register_product:
			// This reuses the intent variable declared in the previous case, since all switch
			// cases share one scope.
			intent = new Intent(this, ProductRegisterationScreen.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

}
