/*
 * Lets the user pick radio or TV channels from one of two built-in tables and saves the checked
 * channels to a database table. The "channel_type" extra sets listType, and both the list choice
 * in getListItems and the table choice in the save task depend on it, so it must be read before
 * they run. Tapping a row toggles that channel's checked flag and its checkbox. OK starts a
 * background save of the checked channels; on success it sets a radio or TV preference flag, opens
 * the matching player screen and finishes. Select all checks every adapter row and then starts the
 * same save.
 */
package com.pm.rm.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.pm.rm.adapters.ChanneListAdapter;
import com.pm.rm.datainfo.ChannelInfo;
import com.pm.rm.datainfo.SelectViewHolder;
import com.pm.rm.dbutils.TableUtils;
import com.pm.rm.main.AppContants;
import com.pm.rm.utils.ApplicationSettings;
import com.sysania.roadmaster.R;

import java.util.ArrayList;

public class ChannelListScreen extends RmBaseListScreen implements
		View.OnClickListener {

	/**
	 * Compared with AppContants.RADIO_CHANNEL_LIST and TV_CHANNEL_LIST; it stays 0 until
	 * intializeUiFunctionality reads the extra.
	 */
	int listType;

	/**
	 * Shared by getListItems, which appends to it without clearing it first, and by the save task,
	 * which reads the checked flags of these same objects.
	 */
	ArrayList<Object> listItem = new ArrayList<Object>();

	/**
	 * Name and stream URL pairs, used only when listType equals RADIO_CHANNEL_LIST.
	 */
	private Object[] radioListEntries = new Object[] {
			new ChannelInfo("2ME Radio Arabic 1638",
					"http://war.str3am.com:7260/2memelb"),
			new ChannelInfo("Al Haya FM", "http://live.alhayafm.com:8000/"),
			new ChannelInfo("Al Wisal 96.5",
					"http://sc1.abacast.com:8288/"),
			new ChannelInfo("Allahu Akbar Radio", "http://66.45.232.132:9996"),
			new ChannelInfo("Arabesque FM 102.3",
					"http://91.144.0.79:80/arabesque"),
			new ChannelInfo("Ashams Radio", "http://shoutcast1.ashams.info/"),
			new ChannelInfo("Hamsi FM", "http://radyo.hamsi.fm:8050/"),
			new ChannelInfo("Jesus Coming FM - Arabic",
					"http://67.159.44.132:8218/"),
			new ChannelInfo("Libre Antenne", "http://str16.streamakaci.com:443"),
			new ChannelInfo("Marah FM 100.5", "http://omardes.org:8062/"),
			new ChannelInfo("Mekke Radio",
					"http://listen.radionomy.com/mekke-radio"),
			new ChannelInfo(
					"Monte Carlo Doualiya",
					"http://mp3.live.tv-radio.com/montecarlodoualiya/all/montecarlodoualiya-128k.mp3"),
			new ChannelInfo("Muslim Starz", "http://lush.wavestreamer.com:7979/"),
			new ChannelInfo("Pars FM", "http://78.159.97.159:8000"),
			new ChannelInfo("Radio 2moro 1620", "http://67.19.249.130:8002/"),
			new ChannelInfo("Radio Africa Online",
					"http://soukous.org/pr/simone.mp3"),
			new ChannelInfo("Radio Al Mahabba",
					"http://live.radioalmahabba.com:8000/"),
			new ChannelInfo("Radio Al Manar - 100.3 FM", "http://rs1.vdl.fm:8900/"),

			new ChannelInfo("Radio Angham 92.3",
					"http://46.43.64.50:8010/ANGHAM"),
			new ChannelInfo("Radio Hchicha",
					"http://listen.radionomy.com/radio-hchicha"),

			new ChannelInfo("Drone Zone", "http://ice.somafm.com/dronezone"),
			new ChannelInfo("Groove Salad", "http://ice.somafm.com/groovesalad"),
			new ChannelInfo("Indie Pop Rocks", "http://ice.somafm.com/indiepop"),
			new ChannelInfo("Digitalis", "http://ice.somafm.com/digitalis"),
			new ChannelInfo("Covers", "http://ice.somafm.com/covers"),
			new ChannelInfo("Lush", "http://ice.somafm.com/lush"),
			new ChannelInfo("Bagel Radio", "http://ice.somafm.com/bagel"),
			new ChannelInfo("PopTron", "http://ice.somafm.com/poptron"),
			new ChannelInfo("Sonic Universe",
					"http://ice.somafm.com/sonicuniverse"),
			new ChannelInfo("Underground 80s", "http://ice.somafm.com/u80s"),
			new ChannelInfo("Secret Agent",
					"http://ice.somafm.com/secretagent"),
			new ChannelInfo("Beat Blender",
					"http://ice.somafm.com/beatblender"),
			new ChannelInfo("Folk Forward", "http://ice.somafm.com/folkfwd") };

	/**
	 * RTSP stream entries, used for any listType other than the radio constant.
	 */
	private Object[] tvsListEntries = new Object[] {
			new ChannelInfo("Boyah",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/86_348.sdp"),

			new ChannelInfo("Euronews",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/126_348.sdp"),

			new ChannelInfo("Jordan TV",
					"rtsp://rtsp-v3-spbtv.elt.spbtv.com/spbtv_v3_1/66_348.sdp"),

			new ChannelInfo("Tunisienne",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/188_348.sdp"),

			new ChannelInfo("LibyaTV",
					"rtsp://media8.lsops.net/libyatv/libyatv_ar_medium.sdp"),

			new ChannelInfo("BBC Arabic",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/46_207.sdp"),

			new ChannelInfo("CNBC TV",
					"rtsp://media4.lsops.net/live/cnbc_ar_high.sdp"),

			new ChannelInfo("Aljazeera Kids Tv",
					"rtsp://78.100.44.238/live-jscc/jscc"),

			new ChannelInfo("Alkass TV",
					"rtsp://78.100.44.238/live-kass/kass"),

			new ChannelInfo("AlRayyan TV",
					"rtsp://78.100.44.238/live-rayyantv/rtv"),

			new ChannelInfo("Alualua TV",
					"rtsp://media4.lsops.net/live/bbcarab1_ar_high.sdp"),

			new ChannelInfo("Qatar TV",
					"rtsp://78.100.44.238/live-qtv/qtv"),

			new ChannelInfo("NDTV",
					"rtsp://cdn.m.yuppcdn.net/liveorigin/ndtvenglish9002"),

			new ChannelInfo("FTV",
					"rtsp://217.146.95.166:554/live/ch27yqcif.3gp"),

			new ChannelInfo(
					"MTV",
					"rtsp://ss7c6.idc.mundu.tv:554/prf1/cid_40.sdp?arwap.in"),

			new ChannelInfo("Sky News",
					"rtsp://media7.lsops.net/live/skynewsi_en_high.sdp"),

			new ChannelInfo("HISTORY",
					"rtsp://ss7c6.idc.mundu.tv:554/prf2/cid_38.sdp"),

			new ChannelInfo("CN",
					"rtsp://202.125.158.232:554/stream2_wifi.sdp"),

			new ChannelInfo("CNBC",
					"rtsp://ss1c6.idc.mundu.tv:554/prf2/cid_35.sdp"),

			new ChannelInfo("NGC",
					"rtsp://202.125.158.233/stream3_wifi.sdp"),

			new ChannelInfo("Ten Sports",
					"rtsp://202.125.158.233:554/stream1_wifi.sdp"),

			new ChannelInfo("Guitarist TV",
					"rtsp://217.146.95.166:554/playlist/ch1yqcif.3gp"),

			new ChannelInfo("\u0411\u0435\u043b\u0430\u0440\u0443\ufffd?\u044c \u0422\u0412",
					"rtsp://rtsp-v3-spbtv.elt.spbtv.com/spbtv_v3_1/235_348.sdp"),

			new ChannelInfo("\u0420\u043e\ufffd?\ufffd?\u0438\ufffd? 2",
					"rtsp://plb.msk.softspb.com/spbtv_v3_1/30_348.sdp"),

			new ChannelInfo("MNP",
					"rtsp://plb.msk.softspb.com/spbtv_v3_1/103_348.sdp"),

			new ChannelInfo("Euronews",
					"rtsp://rtsp-v3-spbtv.elt.spbtv.com/spbtv_v3_1/52_348.sdp"),

			new ChannelInfo("World Fashion Channel",
					"rtsp://plb.msk.softspb.com/spbtv_v3_1/70_348.sdp"),

			new ChannelInfo("France 24",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/12_207.sdp"),

			new ChannelInfo("Arirang TV",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/81_207.sdp"),

			new ChannelInfo("WCTV",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/164_348.sdp"),

			new ChannelInfo("NASA TV",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/104_207.sdp"),

			new ChannelInfo("NASA Education Channel",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/17_207.sdp"),

			new ChannelInfo("DW",
					"rtsp://rtsp-v3-spbtv.sg.spbtv.com/spbtv_v3_1/97_348.sdp")

	};
	
	
	@Override
	public void onClick(View view) {
		// Select all and OK are handled here; every other view, including the help button, goes to
		// the base class's handler.
		int id = view.getId();
		switch (id) {

		case R.id.channel_select_all:
			selectAllFriends();
			break;

		case R.id.channel_ok:
			addSelectedInfoInToDB();
			break;

		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	public int getListViewId() {
		return R.id.chanel_list_view;
	}

	@Override
	public ArrayAdapter<Object> getListAdapter() {
		return new ChanneListAdapter(this);
	}

	@Override
	public ArrayList<Object> getListItems() {

		Object[] list = tvsListEntries;

		// 1002 selects the radio list, anything else the TV list
		if (listType == AppContants.RADIO_CHANNEL_LIST) {
			list = radioListEntries;
		}
		// The same ChannelInfo objects held in the array are added to the list, so checking a row
		// changes the array entry itself.
		for (int count = 0; count < list.length; count++) {
			listItem.add(list[count]);
		}
		
		return listItem;
	}

	@Override
	public String getWaitDialogMessage() {
		return "Loading your channel list...";
	}

	@Override
	public void getItemObjectOnItemClick(Object item, View view, int which) {
		// The cast relies on every row item being a ChannelInfo.
		ChannelInfo channelInfo = (ChannelInfo) item;

		if (channelInfo != null) {
			channelInfo.toggleChecked();
			// The row's tag is used as a SelectViewHolder, and its checkbox is set to the new
			// model state so that the row and the data agree without a full list refresh.
			SelectViewHolder viewHolder = (SelectViewHolder) view.getTag();
			viewHolder.getCheckBox().setChecked(channelInfo.isChecked());
		}
	}

	@Override
	public void intializeUi() {
		setContentView(R.layout.channel_list_view_screen);
	}

	@Override
	public void intializeUiFunctionality() {
		findViewById(R.id.channel_ok).setOnClickListener(this);
		findViewById(R.id.channel_help_button).setOnClickListener(this);
		findViewById(R.id.channel_select_all).setOnClickListener(this);
		// The launching intent must carry an extras bundle, because getExtras() is dereferenced
		// directly; a missing "channel_type" key reads as 0.
		listType = getIntent().getExtras().getInt("channel_type");
	}

	private void selectAllFriends() {
		ListView listViwe = (ListView) findViewById(getListViewId());
		if (listViwe != null) {
			// Marks every adapter item checked before the save step reads the checked flags.
			for (int i = 0; i < listViwe.getAdapter().getCount(); i++) {
				ChannelInfo channelInfo = (ChannelInfo) listViwe.getAdapter()
						.getItem(i);
				if (channelInfo != null) {
					channelInfo.setChecked(true);
				}
			}

			if (addSelectedInfoInToDB()) {
				callNextActivity();
				finish();
			}

			return;
		}
	}

	/**
	 * The inserts run in an AsyncTask, so this method returns before they finish; the outcome, the
	 * toast and the navigation are all handled in onPostExecute.
	 */
	private boolean addSelectedInfoInToDB() {
		final ProgressDialog mDialog = new ProgressDialog(this);
		// With an empty listItem no task starts, so no dialog or toast appears.
		if (listItem != null && listItem.size() > 0) {
			new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected Boolean doInBackground(Void... params) {
					Boolean sucessfull = false;
					// tv_table is used only for TV_CHANNEL_LIST; any other listType writes to
					// fm_table.
					String tableName = "fm_table";
					if (listType == AppContants.TV_CHANNEL_LIST) {
						tableName = "tv_table";
					}

					for (Object object : listItem) {
						if (object != null) {
							ChannelInfo channelInfo = (ChannelInfo) object;
							// Only checked channels are inserted, and success turns true after the
							// first insert. For example, 3 checked out of 32 inserts three rows
							// and returns true, while 0 checked returns false and shows the
							// "choose at least one" toast.
							if (channelInfo != null && channelInfo.isChecked()) {
								TableUtils.insertToTable(tableName,
										channelInfo.getContentValues());
								sucessfull = true;
							}
						}
					}
					return sucessfull;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					if (mDialog != null) {
						mDialog.dismiss();
					}
					// On success the toast shows, the player screen opens, and finish removes this
					// picker from the back stack.
					if (result) {
						Toast.makeText(ChannelListScreen.this,
								"Choosed Sucessfully...", Toast.LENGTH_SHORT)
								.show();
						callNextActivity();
						finish();
					} else {
						Toast.makeText(ChannelListScreen.this,
								"Please choose atleast one...",
								Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if (mDialog != null) {
						mDialog.setMessage("saving your channels list...");
						mDialog.show();
					}
				}

			}.execute();
		}
		return false;
	}

	// open the radio or TV screen for the chosen channel type
	private void callNextActivity() {
		// OnlineTvScreen is the default. RADIO_CHANNEL_LIST switches to RadioScreen and stores
		// pref_radio as true; any other type stores pref_tv as true.
		Intent intent = new Intent(this, OnlineTvScreen.class);
		if (listType == AppContants.RADIO_CHANNEL_LIST) {
			intent = new Intent(this, RadioScreen.class);
			ApplicationSettings.putPref("pref_radio", true);
		} else {
			ApplicationSettings.putPref("pref_tv", true);
		}

		startActivity(intent);
	}
}
