/*
 * Checks the entertainment screens: music folders and songs, the TV and radio channel choosers and
 * their lists, and the YouTube link. Media players the app creates are collected so a test can see
 * which source the latest one plays. Each source is registered with the shadow player before it is
 * played.
 */
package com.pm.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.pm.rm.screens.ChannelListScreen;
import com.pm.rm.screens.EntertainmentScreen;
import com.pm.rm.screens.HomeScreen;
import com.pm.rm.screens.OnlineTvScreen;
import com.pm.rm.screens.RadioScreen;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class EntertainmentTest extends AppTestBase {

	/**
	 * Every player the app creates, in creation order; the last is the one just used.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void watchPlayers() {
		// Set before each test so players made during it are recorded.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	public void playsAFolderSongAfterSong() throws Exception {
		Activity home = start(HomeScreen.class);
		click(home, R.id.entertainment);
		Activity entertainment = next(home);
		click(entertainment, R.id.music);
		Activity folders = next(entertainment);
		ListView list = folders.findViewById(R.id.music_folder_list_view);
		// Folder rows list the backend's music folders in order.
		assertEquals("Jazz", rowText(list, 0, R.id.product_category_list_item_text));
		assertEquals("Rock", rowText(list, 1, R.id.product_category_list_item_text));

		tap(list, 0);
		Activity songs = next(folders);
		list = songs.findViewById(R.id.music_folder_list_view);
		assertEquals("night_drive.mp3", rowText(list, 0, R.id.music_item_view));
		assertEquals("slow_lane.mp3", rowText(list, 1, R.id.music_item_view));
		// Song URLs are the backend URL plus /files/music/, the folder and the file name.
		String first = backend.getUrl() + "/files/music/Jazz/night_drive.mp3";
		String second = backend.getUrl() + "/files/music/Jazz/slow_lane.mp3";
		// Both songs get media info up front, since the second is played by the same player after
		// the first ends.
		playable(first);
		playable(second);

		tap(list, 0);
		// The newest player is the one the tap created.
		MediaPlayer player = players.get(players.size() - 1);
		assertEquals(DataSource.toDataSource(first), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());

		// Ending the first song moves the same player on to the next one in the folder.
		shadowOf(player).invokeCompletionListener();
		flush();
		assertEquals(DataSource.toDataSource(second), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
	}

	@Test
	public void choosesTvChannelsAndOpensTheirStreams() throws Exception {
		Activity entertainment = start(EntertainmentScreen.class);
		// Before any channel is saved, tv opens the chooser.
		click(entertainment, R.id.tv);
		Activity chooser = next(entertainment);
		assertEquals(ChannelListScreen.class, chooser.getClass());
		ListView list = chooser.findViewById(R.id.chanel_list_view);
		assertEquals("Boyah", rowText(list, 0, R.id.rowTextView));
		// Two channels are chosen before OK saves them.
		tap(list, 0);
		tap(list, 1);
		click(chooser, R.id.channel_ok);
		assertEquals("Choosed Sucessfully...", ShadowToast.getTextOfLatestToast());

		Activity tv = next(chooser);
		list = tv.findViewById(R.id.tv_channels_listview);
		// Only the two chosen channels are listed.
		assertEquals(2, list.getCount());
		assertEquals("Euronews", rowText(list, 1, R.id.channelname));
		tap(list, 0);
		Intent stream = shadowOf(tv).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, stream.getAction());
		// Tapping a channel hands its stream to another app as a view intent.
		assertEquals("rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/86_348.sdp", stream.getDataString());

		// Once chosen, tv goes straight to the channels.
		click(entertainment, R.id.tv);
		assertEquals(OnlineTvScreen.class.getName(),
				shadowOf(entertainment).getNextStartedActivity().getComponent().getClassName());

		// tv_add_btn empties the list and opens the chooser, which wants at least one channel.
		click(tv, R.id.tv_add_btn);
		// The default of true means false was stored.
		assertFalse(ApplicationSettings.getPref("pref_tv", true));
		chooser = next(tv);
		// 1001 marks the TV chooser, as 1002 marks the radio one below.
		assertEquals(1001, chooser.getIntent().getIntExtra("channel_type", 0));
		click(chooser, R.id.channel_ok);
		assertEquals("Please choose atleast one...", ShadowToast.getTextOfLatestToast());
		// A fresh channel screen shows the emptied list.
		list = start(OnlineTvScreen.class).findViewById(R.id.tv_channels_listview);
		assertEquals(0, list.getCount());
	}

	@Test
	public void choosesAllRadioChannelsAndPlaysOne() throws Exception {
		Activity entertainment = start(EntertainmentScreen.class);
		click(entertainment, R.id.radio);
		Activity chooser = next(entertainment);
		assertEquals(1002, chooser.getIntent().getIntExtra("channel_type", 0));
		ListView list = chooser.findViewById(R.id.chanel_list_view);
		assertEquals("2ME Radio Arabic 1638", rowText(list, 0, R.id.rowTextView));
		// Select all saves every channel and opens the radio list without OK.
		click(chooser, R.id.channel_select_all);

		Activity radio = next(chooser);
		assertEquals(RadioScreen.class, radio.getClass());
		list = radio.findViewById(R.id.radio_channels_listview);
		// Every channel in the chooser appears in the radio list.
		assertEquals(chooser.<ListView>findViewById(R.id.chanel_list_view).getCount(), list.getCount());
		assertEquals("Al Haya FM", rowText(list, 1, R.id.channelname));
		String url = "http://live.alhayafm.com:8000/";
		playable(url);
		tap(list, 1);
		MediaPlayer player = players.get(players.size() - 1);
		assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());

		// With channels saved, radio goes straight to the list.
		click(entertainment, R.id.radio);
		assertEquals(RadioScreen.class.getName(),
				shadowOf(entertainment).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void opensYouTubeOnlyWithANetwork() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network, so the YouTube button opens the site.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Activity entertainment = start(EntertainmentScreen.class);
		click(entertainment, R.id.youtube);
		Intent youTube = shadowOf(entertainment).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, youTube.getAction());
		assertEquals("http://www.youtube.com", youTube.getDataString());

		// With no active network, no screen opens and a toast asks for a connection.
		shadowOf(manager).setActiveNetworkInfo(null);
		click(entertainment, R.id.youtube);
		assertNull(shadowOf(entertainment).getNextStartedActivity());
		assertEquals("Please make sure your Network Connection is ON ", ShadowToast.getTextOfLatestToast());
	}

	private static void playable(String url) {
		// MediaInfo(60000, 0) gives a 60-second track with no preparation delay; the shadow player
		// needs info for each source it plays.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}
}
