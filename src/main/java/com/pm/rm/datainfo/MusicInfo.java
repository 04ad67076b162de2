package com.pm.rm.datainfo;

/**
 * One music file of the user's library: its name and the URL it streams from.
 */
public class MusicInfo {

	private String fileName;
	private String fileUrl;
	private String playTime;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	/**
	 * Null: the music list gives no play time.
	 */
	public String getPlayTime() {
		return playTime;
	}
}
