/*
 * Lets the user write a titled message to one recipient, whose id and display name arrive as
 * "user_id" and "user_name" intent extras. The send button runs sendMessage, which sends the title
 * and body on a background AsyncTask through a URL built from the current user's id, the recipient
 * id, the title and the message. A progress dialog is shown meanwhile, and the server's reply is
 * reported in a toast. Other clicks, including the help button, fall through to the base screen's
 * handler.
 */
package com.pm.rm.screens;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;
import com.sysania.roadmaster.R;

import org.json.JSONObject;

public class ComposeMessageScreen extends RmBaseScreen implements View.OnClickListener{

	EditText messageTitle;
	EditText composeMessageText;

	String reciepientUserId;
	String reciepientName;

	TextView reciepientTextView;
	@Override
	public void intializeUi() {
		setContentView(R.layout.compose_message_screen);
		reciepientUserId=getIntent().getExtras().getString("user_id");
		reciepientName=getIntent().getExtras().getString("user_name");
		reciepientTextView=(TextView)findViewById(R.id.message_receipient_name);
		reciepientTextView.setText(reciepientName);
		messageTitle=(EditText)findViewById(R.id.message_title_edit_txt);
		composeMessageText=(EditText)findViewById(R.id.message_compose_edit_txt);
	}

	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.message_help_button).setOnClickListener(this);
		findViewById(R.id.message_send_btn).setOnClickListener(this);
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
		switch (v.getId()) {
		case R.id.message_send_btn:
			sendMessage();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * Sends only when the body is non-empty, while an empty title is allowed: title "" with body
	 * "hi" is sent, but body "" does nothing.
	 */
	private void sendMessage() {
		final String message=composeMessageText.getText().toString();
		final String title=messageTitle.getText().toString();
		if(message!=null && title!=null && !message.equals("")){
			final ProgressDialog waitDialog=new ProgressDialog(this);
			 AsyncTask<Void, Void, String> task=new AsyncTask<Void, Void, String>() {
				 
				 @Override
				 protected String doInBackground(Void... params) {
					// Runs off the UI thread. ResponseAnalyzer turns the response JSON into a
					// display string, and when that string is null no toast is shown.
					JSONObject response=DataUploadUtils.sendComposedMessage(Urls.
							getComposeMessageUrl(RMApplication.getInstance().getRmUserId(),reciepientUserId,title,message));
					return ResponseAnalyzer.getServerResponse(response);
				}
				 @Override
				protected void onPreExecute() {
					super.onPreExecute();
					if(waitDialog!=null){
						waitDialog.setMessage("sending your message...");
						waitDialog.show();
					}
				}
				 @Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					if(waitDialog!=null){
						waitDialog.dismiss();
					}
					if(result!=null){
						Toast.makeText(ComposeMessageScreen.this,result, Toast.LENGTH_SHORT).show();
					}
					// Both fields are cleared whatever the result, even when no reply string came
					// back.
					composeMessageText.setText("");
					messageTitle.setText("");
				}
			 };
			 task.execute();
		}
	}
}
