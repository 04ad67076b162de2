package com.pm.rm.datainfo;

/**
 * A Facebook friend of the signed-in user, with whether it is checked for the friend request.
 */
public class FBFriendInfo {

	private String id;
	private String name;
	private String location;
	private boolean checked = false;

	public FBFriendInfo(String id, String name, String location) {
		this.id = id;
		this.name = name;
		this.location = location;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void toggleChecked() {
		checked = !checked;
	}
}
