/*
 * Acts as the process-wide application object. onCreate() records itself as the static instance,
 * initializes the database named rm.db, loads the stored user id and creates the client service.
 * startQuavitoClient() later starts that service under a name built from the user id, and
 * makeQuavitoCall() places a call to another user by the same naming rule. The remaining methods
 * hold in-memory lists and a location, or read login and account values from preferences on each
 * call.
 */
package com.pm.rm.main;

import android.app.Application;
import android.location.Location;
import android.provider.Settings;

import com.pm.rm.datainfo.FBFriendInfo;
import com.pm.rm.dbutils.DBMangaer;
import com.pm.rm.utils.ApplicationSettings;
import com.quavito.sdk.CurrentCall;
import com.quavito.sdk.QuavitoClientService;
import com.quavito.sdk.android.Call;

import java.util.ArrayList;

public class RMApplication extends Application {

	/**
	 * Set only in onCreate(); getInstance() throws before that.
	 */
	private static RMApplication instance;
	private ArrayList<FBFriendInfo> fbFriendList;
	private ArrayList<Object> CommonfbFriendList;
	private String userId = null;
	/**
	 * Only holds whatever setCurrentLoc() last stored; nothing in this class updates it.
	 */
	private Location currentLoc;
	private static final String DB_NAME = "rm.db";

	
	// Created in onCreate()
	private QuavitoClientService quavitoClientService;
		
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		DBMangaer.initializeDB(getApplicationContext(), DB_NAME);
		// Null when no user is stored. startQuavitoClient() then does nothing until setUserId()
		// supplies one.
		userId = ApplicationSettings.getPref(AppContants.USER_ID, null);
		// The service object is created here but not started, because starting needs a user id and
		// is left to startQuavitoClient().
		initializeQuavitoClient();
	}
	
	private void initializeQuavitoClient() {
		quavitoClientService = new QuavitoClientService();
	}
	
	public void startQuavitoClient() {
		
		if(userId != null){
			if(quavitoClientService != null){
				// A userId of "42" gives "RM_42". makeQuavitoCall() adds the same prefix, so both
				// sides use matching names.
				String userName = String.format("RM_%s", userId);
				quavitoClientService.start(getApplicationContext(), userName);	
			}
		}
	
	}
	
	public void makeQuavitoCall(String userName) {
		if(quavitoClientService != null)
		{
			String loginName = String.format("RM_%s", userName);
			Call call = quavitoClientService.getQuavitoClient().call(loginName);
			// The call is kept in a static field, so a later call replaces the previous one there.
			CurrentCall.currentCall = call;
		}
	}


    public void stopButtonClicked() {
        // quavitoClientService is created in onCreate(), so it is set once startup has finished.
        if (quavitoClientService.isStarted()) {
            quavitoClientService.stop();
        }
    }
    
	public String getFbId() {
		return ApplicationSettings.getPref(AppContants.PREFRENCES_FB_ID, null);
	}

	/**
	 * Throws NullPointerException instead of returning null when called before onCreate() has run.
	 */
	public static RMApplication getInstance() {
		if (instance == null) {
			throw new NullPointerException();
		}
		return instance;
	}

	public ArrayList<FBFriendInfo> getFbFriendList() {
		return fbFriendList;
	}

	public void setFbFriendList(ArrayList<FBFriendInfo> fbFriendList) {
		this.fbFriendList = fbFriendList;
	}
	
	   public String getAndroidId() {
	        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	    }

    

    public String getRmUserId() {
        return userId;
    }
    
    public String getUserName() {
        return ApplicationSettings.getPref(AppContants.USER_NAME, null);
    }
    public String getDisplayName() {
        return ApplicationSettings.getPref(AppContants.USER_DISPLAY_NAME, null);
    }
    
    public String getAppName() {
        return "RoadMaster";
    }

    public String getGCMSenderId() {
        return ApplicationSettings.getPref(AppContants.PREF_GCM_ID, null);
    }

	public ArrayList<Object> getCommonfbFriendList() {
		return CommonfbFriendList;
	}

	public void setCommonfbFriendList(ArrayList<Object> commonfbFriendList) {
		CommonfbFriendList = commonfbFriendList;
	}
	
	/**
	 * Only changes the in-memory value. The stored preference read in onCreate() is left as is, so
	 * after a restart the stored id is used again.
	 */
	public void setUserId(String userId){
		this.userId = userId;
	}

	public Location getCurrentLoc() {
		return currentLoc;
	}

	public void setCurrentLoc(Location currentLoc) {
		this.currentLoc = currentLoc;
	}
	
	
	public String getEmailId(){
		return ApplicationSettings.getPref(AppContants.USER_EMAIL_ID, null);
	}

}
