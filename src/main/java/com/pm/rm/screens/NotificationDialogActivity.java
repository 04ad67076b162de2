/*
 * Dialog-style screen that shows a friend-request message and either accepts it or dismisses it.
 * intializeUi reads "user_id" and "message" from the launching intent into fields. The join button
 * later uses userId to start AcceptFriendRequestTask before the screen closes.
 */
package com.pm.rm.screens;

import android.view.View;
import android.widget.TextView;

import com.pm.rm.utils.AcceptFriendRequestTask;
import com.sysania.roadmaster.R;

public class NotificationDialogActivity extends RmBaseScreen implements View.OnClickListener{

	TextView resultView;
	String userId =null;
	String message=null;
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.notification_join_button:
			// No task starts when the intent carried no user id, but the screen closes either way.
			if(userId!=null){
				new AcceptFriendRequestTask(this,userId).execute();
			}
			finish();
			
			break;
		case R.id.notification_cancel_button:
			finish();
			break;
		default:
			break;
		}
		
	}
	@Override
	public void intializeUi() {
		setContentView(R.layout.notification_dialog_view);
		resultView= (TextView)findViewById(R.id.result_textview);
		// The launching intent must carry extras, because getExtras() is dereferenced directly on
		// this line and the next.
		userId = this.getIntent().getExtras().getString("user_id");
		message = getIntent().getExtras().getString("message");
		if(message!=null){
			resultView.setText(message);
		}
		
	}
	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.notification_join_button).setOnClickListener(this);
		findViewById(R.id.notification_cancel_button).setOnClickListener(this);
		
	}
	@Override
	public void initializeMainFunctionality() {
		
	}
	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}
}
