package com.pm.rm.datainfo;

/**
 * A friend who uses the app: a Facebook friend (fbId set) or a friend added by hand (userId set).
 */
public class FacebookFriendsInfo {

	private String fbId;
	private String fbName;
	private String fbLocation;
	private String userId;

	public FacebookFriendsInfo(String fbId, String fbName, String fbLocation, String userId) {
		this.fbId = fbId;
		this.fbName = fbName;
		this.fbLocation = fbLocation;
		this.userId = userId;
	}

	public String getFbId() {
		return fbId;
	}

	public String getFbName() {
		return fbName;
	}

	public String getFbLocation() {
		return fbLocation;
	}

	public String getUserId() {
		return userId;
	}
}
