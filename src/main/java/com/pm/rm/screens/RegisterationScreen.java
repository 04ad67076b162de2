/*
 * Collects five fields and checks them on the UI thread, and only then sends them in one
 * AsyncTask. The progress dialog opens in onPreExecute, the request and ResponseAnalyzer's reading
 * of the JSON run in doInBackground, and onPostExecute closes the dialog and acts on the returned
 * string.
 */
package com.pm.rm.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.AppContants;
import com.pm.rm.utils.ApplicationSettings;
import com.pm.rm.utils.Utils;
import com.sysania.roadmaster.R;

import org.json.JSONObject;

/**
 * Registers a new user by email and password. A successful registration logs the user in and
 * opens HomeScreen.
 */
public class RegisterationScreen extends RmBaseScreen implements View.OnClickListener {

	EditText mFirstName;
	EditText mLastName;
	EditText mEmailId;
	EditText mPassword;
	EditText mConfirmPassword;

	@Override
	public void intializeUi() {
		setContentView(R.layout.registeration_screen);

		mFirstName = (EditText)findViewById(R.id.first_name);
		mLastName = (EditText)findViewById(R.id.last_name);
		mEmailId = (EditText)findViewById(R.id.register_email);
		mPassword = (EditText)findViewById(R.id.register_password);
		mConfirmPassword = (EditText)findViewById(R.id.register_confirm_password);
	}

	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.register_button).setOnClickListener(this);
		findViewById(R.id.register_help_button).setOnClickListener(this);
	}

	@Override
	public void initializeMainFunctionality() {

	}

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}

	/**
	 * Replaces RmBaseScreen's onClick without calling it, so only the two ids below are handled
	 * here; any other view falls to default and nothing happens.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_button:
			performRegisterationTask();
			break;
		case R.id.register_help_button:
			startActivity(new Intent(this, HelpScreen.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the fields in order and shows the first failing one; only a complete form is sent.
	 */
	private void performRegisterationTask() {
		// The values are final so the AsyncTask below can read them. confirmPassword is only
		// compared here and is never sent.
		final String firstName = mFirstName.getText().toString();
		final String lastName = mLastName.getText().toString();
		final String emailId = mEmailId.getText().toString();
		final String password = mPassword.getText().toString();
		String confirmPassword = mConfirmPassword.getText().toString();

		String error = null;
		// Example: with an empty first name and a bad email, only "First Name is empty..." shows;
		// once the name is filled in, the next tap reports the email.
		if (firstName.equals("")) {
			error = "First Name is empty...";
		} else if (lastName.equals("")) {
			error = "Last Name is empty...";
		} else if (!Utils.isEmailValid(emailId)) {
			error = "Email is not valid...";
		} else if (password.equals("")) {
			error = "Password is empty...";
		} else if (!password.equals(confirmPassword)) {
			error = "Passwords do not match...";
		}
		if (error != null) {
			Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			return;
		}

		// Created here and captured by the task, so onPostExecute dismisses the same dialog that
		// onPreExecute showed.
		final ProgressDialog waitDialog = new ProgressDialog(this);
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				waitDialog.setMessage("Sending your registeration Info on server...");
				waitDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				JSONObject json = DataUploadUtils.sendRegisterationInfoOnServer(Urls
						.getRegisterationUrl(emailId, password, firstName, lastName));
				// A null JSON object becomes a null result, which onPostExecute reports with the
				// general failure toast.
				if (json != null) {
					return ResponseAnalyzer.isRegisterationSucessfull(json);
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				waitDialog.dismiss();
				// "done" means the server registered the user and the login details are saved.
				// Any other text is the server's reason and is shown as it is.
				if ("done".equals(result)) {
					// Only the logged-in flag is set here. finish() removes this screen, so Back
					// from HomeScreen does not return to the form.
					ApplicationSettings.putPref(AppContants.LOGIN_SUCESSFULL, true);
					startActivity(new Intent(RegisterationScreen.this, HomeScreen.class));
					finish();
				} else if (result != null) {
					Toast.makeText(RegisterationScreen.this, result, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RegisterationScreen.this, "Registeration failed...", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
