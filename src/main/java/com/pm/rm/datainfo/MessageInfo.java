/*
 * A plain holder with no constructor. Every field is filled through its setter, and each String
 * stays null until set. Nothing is checked or copied, so the getters return exactly what was
 * stored last.
 */
package com.pm.rm.datainfo;

/**
 * One inbox message, with whether it is selected for deletion.
 */
public class MessageInfo {

	private String messageId;
	private String reciepientUserId;
	private String senderName;
	private String messageSubject;
	private String messageContent;
	/**
	 * Starts false, so a new message is not marked for deletion until setIsSelected(true) is
	 * called.
	 */
	private boolean isSelected = false;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	/**
	 * The user id of the message's sender, to whom a reply goes.
	 */
	public String getReciepientUserId() {
		return reciepientUserId;
	}

	public void setReciepientUserId(String reciepientUserId) {
		this.reciepientUserId = reciepientUserId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getMessageSubject() {
		return messageSubject;
	}

	public void setMessageSubject(String messageSubject) {
		this.messageSubject = messageSubject;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	/**
	 * The getter is getIsSelected, not isIsSelected, so callers read the flag with
	 * getIsSelected().
	 */
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
