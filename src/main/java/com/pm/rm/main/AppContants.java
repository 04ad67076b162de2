/*
 * Holds shared constant values: request-type codes, channel-list codes, and the key strings under
 * which preferences and login data are stored and read back. It has only static final fields and
 * no behaviour.
 */
package com.pm.rm.main;

public class AppContants {
	public final static String MAIN_MAP_URL = "http://maps.google.com/maps?";

	/**
	 * These three codes name a request method as an int, so they only need to differ from each
	 * other within this group.
	 */
	public final static int GET_TYPE = 1001;
	public final static int POST_TYPE = 1002;
	public final static int PUT_TYPE = 1003;
	
	//Preferences
	public final static String PREF_GCM_ID = "gcm_id";
	//Keys
	public final static String FOLDER_NAME="folder";
	public final static String CHANNEL_TYPE="channel_type";
	
	/**
	 * The channel-list codes reuse 1001 and 1002, the same numbers as GET_TYPE and POST_TYPE, so
	 * an int alone cannot show which group it belongs to; compare only within one group.
	 */
	public static final int RADIO_CHANNEL_LIST = 1002;
	public static final int TV_CHANNEL_LIST = 1001;
	public static final String PREFRENCES_SEND_FB_REQUEST = "fb_request";
	public static final String PREFRENCES_FB_LAST_NAME = "last_name";
	public static final String PREFRENCES_FB_FIRST_NAME = "first_name";
	public static final String PREFRENCES_FB_ID = "fbid";
	public static final String PREFRENCES_HOME_LOCATION = "home_location";
	public static final String PREFRENCES_INSTALLED_FB_FRIENDS = "pref_install_friends";
	
	//Preferences for FB and GCM
	public static final String FB_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String GCM_PROJECT_ID = "YOUR_GCM_PROJECT_ID"; 
	
	public static final String PREFRENCES_TRACK = "track_location";
	public static final String LOGIN_SUCESSFULL = "login_done";
	
	public static final String PREF_RADIO_CHANNEL_SELECTION = "pref_radio";
	public static final String PREF_TV_CHANNEL_SELECTION = "pref_tv";
	
	public static final String SHOW_NOTIFICATION="show_notification";
	/** Login Data*/
	public static final String USER_ID = "user_id";
	/**
	 * These login keys are read by RMApplication's getters, which pass null as the fallback when a
	 * key was never stored.
	 */
	public static final String USER_NAME = "user_name";
	public static final String USER_DISPLAY_NAME = "user_display_name";
	public static final String USER_EMAIL_ID = "email_id";
}
