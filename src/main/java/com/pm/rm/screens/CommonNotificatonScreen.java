/*
 * Shows a notification message passed in the launching intent's "message" extra, rendering it as
 * HTML in a text view and then turning any web, email, phone or map text in it into tappable
 * links.
 */
package com.pm.rm.screens;

import android.text.Html;
import android.text.util.Linkify;
import android.widget.TextView;

import com.sysania.roadmaster.R;

public class CommonNotificatonScreen extends RmBaseScreen {

	@Override
	public void intializeUi() {
		setContentView(R.layout.notification_screen);
	}

	@Override
	public void intializeUiFunctionality() {
		String message=getIntent().getExtras().getString("message");
		TextView messageText=(TextView)findViewById(R.id.notification_message_text);
		if(message!=null && messageText!=null){
			messageText.setText(Html.fromHtml(message));
		}
		Linkify.addLinks(messageText, Linkify.ALL);
	}

	@Override
	public void initializeMainFunctionality() {
	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}

}
