/*
 * Shows the account screen with the stored display name and logs the user out when the register
 * image is tapped. intializeUi sets the layout and marks the account icon active, and
 * intializeUiFunctionality then finds views in that layout, so the two must run in that order.
 * Clicks go through the base class handler before the logout check.
 */
package com.pm.rm.screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

public class MyAccountScreen extends RmBaseScreen {
	@Override
	public void intializeUi() {
		setContentView(R.layout.myaccount_screen);
		ImageView imageView = (ImageView)findViewById(R.id.myaccount);
		if (imageView != null) {
			// Swaps in the active icon so the bottom bar shows this screen as the selected one.
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.myaccount_active_icon));
		}
		
	}
	
	@Override
	public void intializeUiFunctionality() {
		setListenerOnBottomBarIcons();
		
		
		TextView textView = (TextView)findViewById(R.id.account_username_tv);
		// Without a saved name, the text view keeps whatever text the layout gives it.
		String displayName = ApplicationSettings.getPref("user_display_name", null);
		if (displayName != null) {
			textView.setText(displayName);
		}
		findViewById(R.id.account_register_iv).setOnClickListener(this);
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
		
		if (v.getId() == R.id.account_register_iv) {
			doLogout();
		}
	}

}
