package com.pm.rm.datainfo;

/**
 * A user found by the manual friend search. Its display name is the friend's name.
 */
public class SearchFriendInfo extends FacebookFriendsInfo {

	private String firstName;
	private String lastName;

	public SearchFriendInfo(String userId, String firstName, String lastName, String fbId, String displayName) {
		super(fbId, displayName, null, userId);
		this.firstName = firstName;
		this.lastName = lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getDisplayName() {
		return getFbName();
	}
}
