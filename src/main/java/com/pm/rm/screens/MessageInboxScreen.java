/*
 * Shows the user's inbox ten messages per page and lets the user open or delete one. Each load
 * fetches the whole inbox into dataList and returns only the slice starting at offset. The
 * previous and next arrows move offset by one page and reload through initializeMainFunctionality,
 * and updateStatusOnPost then writes the "first - last of total" label and enables each arrow from
 * the current and last page numbers. A selected message is deleted on the server instead of being
 * opened.
 */
package com.pm.rm.screens;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pm.rm.adapters.MessageInboxAdapter;
import com.pm.rm.datainfo.MessageInfo;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;
import com.sysania.roadmaster.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageInboxScreen extends RmBaseListScreen {

	/**
	 * Holds every message from the last fetch; getData, the page math and the label all read it.
	 */
	ArrayList<Object> dataList = new ArrayList<Object>();

	private static final int PAGESIZE = 10;
	/**
	 * Index of the first message on the shown page; the arrow handlers keep it a multiple of
	 * PAGESIZE.
	 */
	private int offset = 0;

	TextView currentListInfo;

	ImageView prevButton, nextButton;

	@Override
	public int getListViewId() {
		return R.id.message_inbox_list_view;
	}

	@Override
	public void initializeMainFunctionality() {
		super.initializeMainFunctionality();
	}

	@Override
	public ArrayAdapter<Object> getListAdapter() {

		return new MessageInboxAdapter(this);
	}

	@Override
	public ArrayList<Object> getListItems() {
		ArrayList<Object> data = null;
		// The whole inbox is fetched on every load and paged locally; a null reply gives a null
		// list and leaves dataList as it was.
		JSONArray json = DataUploadUtils.getMessageInboxList(Urls
				.getInboxMessageList(RMApplication.getInstance().getRmUserId()));
		if (json != null) {
			dataList = ResponseAnalyzer.getMessageInboxList(json);
			data = getData(offset, PAGESIZE);
		}
		return data;
	}

	@Override
	public String getWaitDialogMessage() {
		return "Syncing with server...";
	}
	
	@Override
	public void getItemObjectOnItemClick(Object obj, View view, int position) {
	   // A selected message is deleted; any other message opens MessageScreen with the extras it
	   // reads.
	   if(obj!=null&&obj instanceof MessageInfo){
		   MessageInfo message=(MessageInfo)obj;
		   if(message!=null){
			   if(message.getIsSelected()){
				   deleteMessage(message);
			   }else{
			   Intent intent=new Intent(this,MessageScreen.class);
			   intent.putExtra("message_sender", message.getSenderName());
			   intent.putExtra("message_subject", message.getMessageSubject());
			   intent.putExtra("message_content", message.getMessageContent());
			   // MessageScreen keeps this id and passes it to the compose screen when the user
			   // replies.
			   intent.putExtra("user_id", message.getReciepientUserId());
			   startActivity(intent);
			   }
		   }
	   }
		
	}

	@SuppressLint("NewApi")
	private void deleteMessage(final MessageInfo message){
		// The dialog is built here and shown in onPreExecute on the UI thread.
		final ProgressDialog waitDialog=new ProgressDialog(this);
		new AsyncTask<Void, Void, Boolean>(){

			@Override
			protected Boolean doInBackground(Void... params) {
										
					JSONObject json = DataUploadUtils.deleteMessageOnServer(Urls
							.getDeleteMessageUrl(message.getMessageId()));
					if (json != null) {
						return ResponseAnalyzer.isMessageDeletedSucessfully(json);
					}
				
				return false;
			}
			
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if(waitDialog!=null)
					waitDialog.dismiss();
				if(result){
					// recreate builds a new instance of the activity, so the inbox is fetched
					// again and offset returns to 0.
					MessageInboxScreen.this.recreate();
				}else{
					Toast.makeText(MessageInboxScreen.this, "Server Error...", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				waitDialog.setMessage("Deleting on server...");
				waitDialog.show();
			}
		}.execute();
		
	
		// Runs right after execute, before the server replies, and clears the selection on the
		// passed message.
		Toast.makeText(this, "Message has been deleted...", Toast.LENGTH_SHORT).show();
		message.setIsSelected(false);
		
	}
	
	@Override
	public void intializeUi() {
		setContentView(R.layout.message_inbox_screen);

		currentListInfo = (TextView) findViewById(R.id.current_list_info);

	}

	@Override
	public void intializeUiFunctionality() {

		findViewById(R.id.inbox_next_btn).setOnClickListener(this);
		prevButton = (ImageView) findViewById(R.id.inbox_prev_btn);
		prevButton.setOnClickListener(this);

		nextButton = (ImageView) findViewById(R.id.inbox_next_btn);
		nextButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.inbox_prev_btn: {

			// Example: offset 20 is page 3, so offset becomes (3-2)*10 = 10, one page back; next
			// from offset 10 (page 2) gives 2*10 = 20.
			offset = (getCurrentPage() - 2) * PAGESIZE;
			initializeMainFunctionality();

		}
			break;

		case R.id.inbox_next_btn: {
			offset = getCurrentPage() * PAGESIZE;
			initializeMainFunctionality();

		}
			break;

		default:
			break;
		}

	}

	/**
	 * Returns at most limit items from offset, cutting the end at the list size: offset 20 with 25
	 * messages gives items 20 to 24. offset must not exceed the list size, or subList throws.
	 */
	public ArrayList<Object> getData(int offset, int limit) {

		ArrayList<Object> newList = new ArrayList<Object>(limit);
		int end = offset + limit;
		if (end > dataList.size()) {
			end = dataList.size();
		}
		newList.addAll(dataList.subList(offset, end));
		return newList;

	}

	private int getLastPage() {

		// For example, 25 messages give ceil(2.5) = 3 pages, and an empty inbox gives 0.
		return (int) Math.ceil((float) dataList.size() / PAGESIZE);

	}

	private int getCurrentPage() {
		// Page numbers start at 1: offset 0 gives ceil(0.1) = 1, offset 10 gives ceil(1.1) = 2.
		return (int) Math.ceil((float) (offset + 1) / PAGESIZE);
	}

	@Override
	protected void updateStatusOnPost() {

		// Example: offset 10 with 25 messages gives "11 - 20 of 25"; an empty inbox gives "0 - 0
		// of 0".
		String currentCount = String.format(
				"%s - %s of %s",
				Math.min(dataList.size(), (offset + 1)),
				Math.min(offset + PAGESIZE, dataList.size()),
				dataList.size());

		currentListInfo.setText(currentCount);

		updateButtons();

	}

	private void updateButtons() {

		// Previous is enabled from page 2 on; next only before the last page, so both are off for
		// an empty inbox (page 1 is not below 0).
		if (getCurrentPage() > 1) {
			prevButton.setEnabled(true);
		} else {

			prevButton.setEnabled(false);
		}

		if (getCurrentPage() < getLastPage()) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

}
