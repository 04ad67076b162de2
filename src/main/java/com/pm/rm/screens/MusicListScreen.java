/*
 * Lists the songs in a folder named by the launch intent and plays them in order. getListItems
 * fetches the folder's list from the server and keeps it in songsList. Tapping an item starts the
 * inherited player at that position, and the completion listener moves currentIndex forward to
 * play each following song until the list ends. A new MediaPlayer is made before the base setup
 * runs and is released in onDestroy.
 */
package com.pm.rm.screens;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ArrayAdapter;

import com.pm.rm.adapters.MusicAdapter;
import com.pm.rm.datainfo.MusicInfo;
import com.pm.rm.httputils.DataUploadUtils;
import com.pm.rm.httputils.ResponseAnalyzer;
import com.pm.rm.httputils.Urls;

import java.util.ArrayList;

import org.json.JSONObject;

public class MusicListScreen extends MusicScreen {
	
	ArrayList<Object> songsList;
	
	int currentIndex=0;
	@Override
	public ArrayList<Object> getListItems() {
		// With no folder extra, or no URL for it, the list is null.
		String folder=getIntent().getExtras().getString("folder");
		if(folder!=null){
			String playListUrl=Urls.getMusicListUrl(folder);
			if(playListUrl!=null){
				JSONObject json=DataUploadUtils.getMusicList(playListUrl);
			if(json!=null){
				songsList=ResponseAnalyzer.getMusicList(json);
			}
			// If the server reply is null, songsList keeps its earlier value, which is null on the
			// first load.
			return songsList;
			}
		}
		return null;
	}

	@Override
	public ArrayAdapter<Object> getListAdapter() {
		return new  MusicAdapter(this);
	}

	@Override
	public void initializeMainFunctionality() {
		// Created before the inherited setup so it exists when startMediaPlayer is called.
		_mediaPlayer=new MediaPlayer();
		super.initializeMainFunctionality();
	}

	@Override
	public void getItemObjectOnItemClick(Object obj, View view, int position) {
		MusicInfo music=(MusicInfo)obj;
		if(music!=null){
			// Remembers the tapped position so the completion listener continues from there:
			// tapping item 2 of 4 plays indices 2 and 3, then stops when currentIndex reaches 4.
			currentIndex=position;
			startMediaPlayer(music.getFileUrl(),_completionListener);
		}
		
	}
	
	// Plays the next song in the list when the current one finishes
	private MediaPlayer.OnCompletionListener _completionListener= new MediaPlayer.OnCompletionListener() {
		
		@Override
		public void onCompletion(MediaPlayer mp) {
			currentIndex++;
			if(songsList!=null&&songsList.size()>0){
				if(currentIndex<songsList.size()){
					MusicInfo info=(MusicInfo)songsList.get(currentIndex);
					if(info!=null){
						startMediaPlayer(info.getFileUrl(), _completionListener);
					}
				}
			}
			
		}
	};
	@Override
	public String getWaitDialogMessage() {
		return "Fetching Music Files...";
	}
	
	@Override
	public void onDestroy() {
		if(_mediaPlayer != null) {
			// Frees the player when the screen is destroyed.
			_mediaPlayer.release();
		}

		super.onDestroy();
	}
	
}
