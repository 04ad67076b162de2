/*
 * Shows the help layout with the help icon swapped for its active drawable and the bottom bar
 * wired up. Any click is handed to the base screen's onClick and then closes the screen.
 */
package com.pm.rm.screens;

import android.view.View;
import android.widget.ImageView;

import com.sysania.roadmaster.R;

public class HelpScreen extends RmBaseScreen {

	@Override
	public void intializeUi() {
		setContentView(R.layout.help_screen);
		ImageView imageView = (ImageView)findViewById(R.id.help);
		if(imageView!=null){
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.help_active_icon));
		}
	}

	@Override
	public void intializeUiFunctionality() {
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
		finish();
	}
}
