/*
 * Collects product-registration details from a form and sends them to the server, then shows the
 * result as a toast. The date fields are filled by a date picker rather than by typing: touching
 * any of them opens the picker, whose callbacks fill the three fields and store the combined date
 * in mDate, the value that is sent. sendProductInfoOnServer runs the checks and the upload in an
 * AsyncTask whose doInBackground returns a message string. onPostExecute dismisses the wait dialog
 * and shows that string.
 */
package com.pm.rm.screens;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.pm.rm.utils.Utils;
import com.sysania.roadmaster.R;

import org.json.JSONObject;

public class ProductRegisterationScreen extends RmBaseScreen implements View.OnClickListener, View.OnTouchListener {

	EditText productName;
	EditText productSerialNo;
	EditText mPurchaseDay;
	EditText mPurchaseMonth;
	EditText mPurchaseYear;
	EditText mFirstName;
	EditText mLastName;
	EditText mPurchaseFrom;
	EditText mEmailId;
	/**
	 * Set only by the date picker callback, so it stays null until a date is picked, and a null
	 * date stops the upload.
	 */
	String mDate;
	
	@Override
	public void intializeUi() {
		setContentView(R.layout.product_register_screen);
		
		productName = (EditText)findViewById(R.id.register_product_name);
		productSerialNo = (EditText)findViewById(R.id.register_serial_no);
		mPurchaseYear = (EditText)findViewById(R.id.register_product_year);
		mPurchaseMonth = (EditText)findViewById(R.id.register_product_month);
		mPurchaseDay = (EditText)findViewById(R.id.register_product_day);
		mFirstName = (EditText)findViewById(R.id.register_product_first_name);
		mLastName = (EditText)findViewById(R.id.register_product_last_name);
		mPurchaseFrom = (EditText)findViewById(R.id.register_product_purchase_from);
		mEmailId = (EditText)findViewById(R.id.register_product_email_id);
		
	}
	
	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.register_product_button).setOnClickListener(this);
		findViewById(R.id.register_product_help_button).setOnClickListener(this);
		mPurchaseYear.setOnTouchListener(this);
		mPurchaseMonth.setOnTouchListener(this);
		mPurchaseDay.setOnTouchListener(this);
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
		int viewId = v.getId();
		switch (viewId) {
		case R.id.register_product_button:
			sendProductInfoOnServer();
			break;

		default:
			// Every other click, including the help button, goes to the base class handler.
			super.onClick(v);
			break;
		}
		
	}
	
	private void sendProductInfoOnServer() {
		final ProgressDialog waitDialog =  new ProgressDialog(this);
		AsyncTask<Void, Void, String> productRegisterTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				// The checks return a message at the first empty field, in this order: name,
				// serial number, date, first name, last name, purchase source. For example, an
				// empty last name returns "Last Name is empty..." and no request is sent.
				String result = "";
				String productsName = productName.getText().toString();
				if(productsName==null||productsName.equals("")){
					result =  "Product Name is empty...";
					return result;
				}
				String productSerailNo = ProductRegisterationScreen.this.productSerialNo.getText().toString();
				if(productSerailNo==null||productSerailNo.equals("")){
					result =  "product Serail No Name is empty...";
					return result;
				}
				if(mDate==null||mDate.equals("")){
					result =  "product Purchase Date is empty...";
					return result;
				}
				
				String firstName = mFirstName.getText().toString();
				if(firstName==null||firstName.equals("")){
					result =  "first Name is empty...";
					return result;
				}
				String lastName= mLastName.getText().toString();
				if(lastName==null||lastName.equals("")){
					result =  "Last Name is empty...";
					return result;
				}
				
				// The email is read before the purchase source but validated after it, so an empty
				// purchase source is reported ahead of a bad email.
				String emailId= mEmailId.getText().toString();
				String purchaseFrom= mPurchaseFrom.getText().toString();
				if(purchaseFrom==null||purchaseFrom.equals("")){
					result =  "Purchase From entry is empty...";
					return result;
				}
				
				if (Utils.isEmailValid(emailId) == false) {
					result = "Email is not valid...";
				}else {
					JSONObject jsonResults = DataUploadUtils.sendRegisterationInfoOnServer(Urls.getProductRegisterationUrl(firstName,lastName,productsName,productSerailNo, mDate, emailId, purchaseFrom));
					if(jsonResults!=null){
						// A non-null reply is turned into the message by ResponseAnalyzer; a null
						// reply yields the failure text instead.
						result = ResponseAnalyzer.isProductRegisterationSucessfully(jsonResults);
					}
					else{
						result = " Product Registeration failed...";
					}
					
				}
				
				return result;
			}
		
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if(waitDialog!=null){
					waitDialog.dismiss();
				}
				Toast.makeText(ProductRegisterationScreen.this, result, Toast.LENGTH_SHORT).show();
			};
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog is shown before the background work starts and is dismissed in
				// onPostExecute, whatever message comes back.
				waitDialog.setMessage("Sending product registeration Info on server...");
				waitDialog.show();
			}
		};
		
		productRegisterTask.execute();
		
	}
	/**
	 * Joins the three fields with dashes, for example year "yy", month "mm" and day "dd" give
	 * "yy-mm-dd". It returns null if any field is empty.
	 */
	private String getPurchaseDate() {
		
		String result = null;
		String year =  mPurchaseYear.getText().toString();
		String month = mPurchaseMonth.getText().toString();
		String day = mPurchaseDay.getText().toString();
		if (!year.equals("") && !month.equals("") && !day.equals("")) {
			result =String.format("%s-%s-%s", year,month ,day);
		}
		return result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Only ACTION_UP opens the picker, so one tap opens one picker. Returning true consumes
		// every touch event, so the EditText's own touch handling never runs on these fields.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.register_product_year:
			case R.id.register_product_month:
			case R.id.register_product_day:
				// The "-" and false are passed through to the base class picker. Its two callbacks
				// split the result: the one-string form records the date for upload, and the
				// three-string form shows the parts in the fields.
				openDatePicker("-", new DatePickerInterface() {
					@Override
					public void getDate(String date) {
						if (date != null) {
							mDate = date;
						}
						
					}
					@Override
					public void getDate(String day, String month, String year) {
						mPurchaseDay.setText(day);
						mPurchaseMonth.setText(month);
						mPurchaseYear.setText(year);
					}
				}, false);
				break;

			default:
				break;
			}
		}
		return true;
	}

}
