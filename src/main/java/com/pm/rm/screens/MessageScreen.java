/*
 * Displays one message passed in by intent extras and offers a reply. initializeMainFunctionality
 * fills the sender, subject and content views, setting each only when its extra is present, and
 * keeps the sender's name and user id. The reply button opens ComposeMessageScreen with those two
 * values.
 */
package com.pm.rm.screens;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sysania.roadmaster.R;

public class MessageScreen extends RmBaseScreen {

	TextView messageSenderTextView, messageSubjectTextView,
			messageContentTextView;
	String senderName,senderUserId;

	@Override
	public void intializeUi() {
		setContentView(R.layout.message_screen);
		messageSenderTextView = (TextView) findViewById(R.id.message_sender_name);
		messageSubjectTextView = (TextView) findViewById(R.id.message_subject);
		messageContentTextView = (TextView) findViewById(R.id.message_content);

	}

	@Override
	public void intializeUiFunctionality() {

		findViewById(R.id.message_help_btn).setOnClickListener(this);
		findViewById(R.id.message_reply_btn).setOnClickListener(this);

	}

	@Override
	public void initializeMainFunctionality() {

		// Expects the launching intent to carry extras, as MessageInboxScreen supplies under these
		// keys.
		senderName = getIntent().getExtras().getString("message_sender");

		String messageSubject = getIntent().getExtras().getString(
				"message_subject");
		String messageContent = getIntent().getExtras().getString(
				"message_content");

		if (senderName != null) {
			messageSenderTextView.setText(senderName);
		}

		if (messageSubject != null) {
			messageSubjectTextView.setText(messageSubject);
		}

		if (messageContent != null) {
			messageContentTextView.setText(messageContent);
		}
		
		// Kept only so the reply button can name who to answer.
		senderUserId=getIntent().getExtras().getString("user_id");

	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}
	

	@Override
	public void onClick(View v) {

		// The base screen handles the click first; only the reply button is handled here.
		super.onClick(v);

		switch (v.getId()) {

		case R.id.message_reply_btn: {
		Intent intent=new Intent(this,ComposeMessageScreen.class);
		// Passes the sender's name and id to the compose screen; either may be null if the extra
		// was missing.
		intent.putExtra("user_name",senderName);
		intent.putExtra("user_id",senderUserId);
		startActivity(intent);
		}
		break;

		default:
			break;
		}

	}

}
