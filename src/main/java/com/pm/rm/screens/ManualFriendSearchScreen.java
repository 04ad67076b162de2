/*
 * Lets the user type a search term and lists the matching friends returned by the server.
 * Submitting stores the text in query and calls initializeMainFunctionality to reload the list
 * through getListItems; taps on results do nothing here.
 */
package com.pm.rm.screens;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.pm.rm.adapters.ManualFriendListAdapter;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.sysania.roadmaster.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class ManualFriendSearchScreen extends RmBaseListScreen {

	EditText searchEditText;
	
	String query=null;
	@Override
	public int getListViewId() {
		return R.id.manual_friend_list;
	}

	@Override
	public ArrayAdapter<Object> getListAdapter() {
		return new ManualFriendListAdapter(this);
	}

	@Override
	public ArrayList<Object> getListItems() {
		// query stays null until the first submit, so the first load returns null without a
		// request; an empty string is still sent as a search.
		if(query!=null){
		JSONArray json=DataUploadUtils.getManualSearchFriendList(Urls.getFriendSearchUrl(query));
		if(json!=null){
			// RESULT_OK is set whenever the server returns any JSON array, even an empty one.
			setResult(RESULT_OK);
			return ResponseAnalyzer.getSearchFriendList(json);
		}
		}
		return null;
	}

	@Override
	public String getWaitDialogMessage() {
		return "Searching....";
	}

	@Override
	public void getItemObjectOnItemClick(Object obj, View view, int position) {
		

	}

	@Override
	public void intializeUi() {
		setContentView(R.layout.manual_friend_search_screen);

	}

	@Override
	public void intializeUiFunctionality() {
		searchEditText = (EditText) findViewById(R.id.manual_search_edittext);

		findViewById(R.id.manual_query_submit_btn).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// The base screen handles the click first; only the submit button is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.manual_query_submit_btn:
			query = searchEditText.getText().toString();
			initializeMainFunctionality();
			break;

		default:
			break;
		}

	}

}
