/*
 * Lists music folders fetched from a server and opens a track screen for the tapped folder. The
 * shared list base class drives it: it asks this screen for the list view id, the adapter and the
 * items, shows the wait-dialog text while loading, and hands each tapped item back through
 * getItemObjectOnItemClick. The items come from a JSON array that ResponseAnalyzer turns into
 * folder path strings.
 */
package com.pm.rm.screens;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.pm.rm.adapters.MusicListAdapter;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;
import com.sysania.roadmaster.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class MusicScreen extends RmBaseListScreen {
	
	
	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}
	
	@Override
	public int getListViewId() {
		return (R.id.music_folder_list_view);
	}
	@Override
	public ArrayAdapter<Object> getListAdapter() {
		return new MusicListAdapter(this); 
	}
	@Override
	public ArrayList<Object> getListItems() {
		// Stays null when the server returns no array, so the base class receives null rather than
		// an empty list.
		ArrayList<Object> dataArray = null;
		JSONArray responseJsonArray = DataUploadUtils.getMusicFolderList(Urls.getMusicFolderList());
		if (responseJsonArray != null) {
			dataArray = ResponseAnalyzer.getMusicFolderList(responseJsonArray);
		}
		return dataArray;
	}
	@Override
	public String getWaitDialogMessage() {
		return("Fetching Music Folders...");
	}
	@Override
	public void getItemObjectOnItemClick(Object data, View view, int position) {
		// Items here are path strings; the path is passed to MusicListScreen under the "folder"
		// extra, and a null item opens nothing.
		String pathName = (String)data;
		
		if (pathName != null) {
			Intent intent = new Intent(this, MusicListScreen.class);
			intent.putExtra("folder", pathName);
			startActivity(intent);
		}
		
	}
	
	@Override
	public void intializeUi() {
		setContentView(R.layout.music_screen);
	}
	
	@Override
	public void intializeUiFunctionality() {
		// Only the help icon is wired here; its click reaches onClick, which passes it straight to
		// the base class handler.
		findViewById(R.id.music_help_icon).setOnClickListener(this);
		
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		
	}

}
