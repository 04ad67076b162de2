/*
 * Shows the call held in CurrentCall when the screen is created and lets the user end it. The
 * screen reads the shared field once and keeps its own reference.
 */
package com.quavito.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavito.sdk.android.Call;
import com.sysania.roadmaster.R;

/**
 * Shows CurrentCall.currentCall: whom it calls and its state. The end button hangs up and closes.
 */
public class CallScreenActivity extends Activity implements View.OnClickListener {

	private Call call;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callscreen);

		// CurrentCall.currentCall must be set before this screen starts; the state label is
		// written here only and is not updated later.
		call = CurrentCall.currentCall;
		((TextView) findViewById(R.id.remoteUser)).setText(call.getRemoteUserId());
		((TextView) findViewById(R.id.callState)).setText(call.getState().toString());
		findViewById(R.id.hangup_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		call.hangup();
		finish();
	}
}
