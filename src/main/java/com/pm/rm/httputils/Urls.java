/*
 * Builds the request URLs the app sends to its music server, its product server and the Facebook
 * Graph API. Each builder fills a String.format template with its arguments. Several also read the
 * current user's email, server user id, Android id or GCM sender id from RMApplication at call
 * time. The base addresses are mutable public statics, so changing one affects every URL built
 * afterwards. Values are inserted verbatim by %s without URL encoding, so characters such as & or
 * spaces reach the query string unchanged.
 */
package com.pm.rm.httputils;

import android.os.Build;

import com.google.android.gms.maps.model.LatLng;
import com.pm.rm.main.RMApplication;

/**
 * This is an utility class which holds all the URL required to interact with
 * Server. It provides methods which mangage construction of required URL as per
 * the need.
 */
public class Urls {
	/**
	 * Main url which needs to be perform all the operation.
	 */
	public static String MAIN_URL = "http://music.vendor.example/api";
	/**
	 * This base already ends with fields=, so getFBAppInstalledUrl appends the field list directly
	 * after it and then adds access_token.
	 */
	public static String FB_MAIN_URL = "https://graph.facebook.com/me/friends?fields=";
	public static String RM_PRODUCT_URL = "http://vendor.example/rmapi";

	/**
	 * The gcm_id value is not passed in; it is taken from RMApplication when the URL is built.
	 */
	public static String getFirstFbLoginUrl(String fbID, String fbEmail,
			String fbName, String facebookAccessToken, String deviceToken) {
		return String
				.format("%s?api=LOGIN&user[facebook_id]=%s&user[facebook_email]=%s&user[facebook_username]=%s&user[facebook_access_token]=%s&user[device_token]=%s&user[gcm_id]=%s",
						MAIN_URL, fbID, fbEmail, fbName, facebookAccessToken,
						deviceToken, RMApplication.getInstance()
								.getGCMSenderId());
	}

	/**
	 * This method will return the Url for facebook login request.
	 * 
	 * @return String, fb login url
	 */
	public static String getFbLoginUrl() {
		return String.format("%s?api=LOGIN", MAIN_URL);
	}

	
	
	/**
	 * This method will return the url for normal login request.
	 * 
	 * @param emailId
	 * @param password
	 * @return String url.
	 */
	public static String getLoginUrl(String emailId, String password) {
		// The email and the password become plain query parameters of the returned URL.
		return String.format("%s?api=LOGINNORM&user[email]=%s&user[password]=%s",MAIN_URL, emailId, password);
	}

	/**
	 * This method will return the Url for normal registration request
	 * 
	 * @param emailId
	 * @param password
	 * @param firstName
	 * @param lastName
	 * @return String url.
	 */
	public static String getRegisterationUrl(String emailId, String password,
			String firstName, String lastName) {
		// First and last name are joined without a separator, e.g. "Ann" and "Lee" give username
		// "AnnLee"; display_name and first_name both receive firstName.
		String fullUserName = String.format("%s%s", firstName, lastName);
		// device_token is filled with the Android id and gcm_id with the GCM sender id, both read
		// from RMApplication.
		return String
				.format("%s?api=REGISTER&user[username]=%s&user[email]=%s&user[display_name]=%s&user[first_name]=%s&user[last_name]=%s&user[password]=%s&user[device_token]=%s&user[gcm_id]=%s",
						MAIN_URL, fullUserName, emailId, firstName,
						firstName, lastName, password, RMApplication
								.getInstance().getAndroidId(), RMApplication
								.getInstance().getGCMSenderId());
	}

	public static String getFBFriendsRequestUrl(String friendIds, String fbId) {
		return String.format("%s?api=SAVEFRIENDS&user[facebook_id]=%s&user[friends_ids]=%s",
				MAIN_URL, fbId, friendIds);
	}

	public static String getProductListUrl() {
		// The product builders use "%s/?api=", so a base X yields X/?api=PLIST, whereas most
		// MAIN_URL builders yield X?api=....
		return String.format("%s/?api=PLIST", RM_PRODUCT_URL);
	}

	public static String getProductRegisterationUrl(String proFName,
			String proLName, String proName, String proSlNo,
			String proPurDate, String proEmail, String proPurFrom) {
		// The arguments follow the template, not the parameter list: proEmail comes first, then
		// the first and last name, and proName is sent as product_id.
		return String
				.format("%s/?api=PREG&user_email=%s&user_fname=%s&user_lname=%s&product_id=%s&serial_number=%s&date_of_purchase=%s&purchased_from=%s",
						RM_PRODUCT_URL, proEmail, proFName, proLName, proName,
						proSlNo, proPurDate, proPurFrom);
	}

	public static String getMusicListUrl(String folderPath) {
		// The email comes from RMApplication, and folderPath picks the folder; getMusicFolderList
		// sends the same api without a folder.
		return String.format("%s/?api=MUSICLIST&user[email]=%s&user[folder]=%s", MAIN_URL, RMApplication.getInstance().getEmailId(), folderPath);
	}

	public static String getProdctCategoryListUrl() {
		return String.format("%s/?api=CATLIST", RM_PRODUCT_URL);
	}

	public static String getProdctSubCategoryListUrl(String catId) {
		return String.format("%s/?api=CATLIST&catid=%s", RM_PRODUCT_URL, catId);
	}

	public static String getUrlForProductListAccordingToCategory(String catId) {
		// The %S conversion upper-cases catId, e.g. "ab12" is sent as "AB12", unlike the %s used
		// by the sub-category URL.
		return String.format("%s/?api=PLIST&catid=%S",  RM_PRODUCT_URL, catId);
	}

	public static String getUrlForGPSLocation(LatLng latLng) {
		// The coordinates are doubles formatted by %s through their toString, e.g. 12.5 becomes
		// "12.5"; the user id comes from RMApplication.getRmUserId.
		return String
				.format("%s/?api=SAVELOC&device[user_id]=%s&device[latitude]=%s&device[longitude]=%s",
						  MAIN_URL, RMApplication.getInstance().getRmUserId(),
						latLng.latitude, latLng.longitude);
	}
	public static String getFBAppInstalledUrl(String accessToken,
			String fields) {
		return String.format("%s%s&access_token=%s", FB_MAIN_URL, fields,
				accessToken);
	}

	public static String getFriendListUrl(String userId) {
		return String.format("%s?api=FRIEND_LIST&user[id]=%s",
				MAIN_URL, userId);
	}

	public static String getComposeMessageUrl(String userId,
			String recipientName, String messageSubject, String messageContent) {
		// userId fills sent_by and recipientName fills sent_to; the subject and content go into
		// the query as given.
		return String
				.format("%s?api=SEND_MESSAGE&message[sent_by]=%s&message[sent_to]=%s&message[subject]=%s&message[content]=%s",
						
						MAIN_URL, userId, recipientName,
						messageSubject, messageContent);
	}

	public static String getInboxMessageList(String userId) {
		return String.format("%s?api=LIST_MESSAGES&message[sent_to]=%s",
				MAIN_URL, userId);
	}

	public static String getFbFriendUserIdUrl(String id) {
		return String.format("%s?api=GET_USER_ID&user[facebook_id]=%s",
				MAIN_URL, id);
	}

	public static String getFriendLatLongUrl(String userId) {
		return String.format("%s?api=GET_LAT_LONG&user[id]=%s",
				 MAIN_URL, userId);
	}

	public static String getMusicFolderList() {
		return String.format("%s?api=MUSICLIST&user[email]=%s",
				MAIN_URL, RMApplication.getInstance().getEmailId());
	}

	public static String getLatLongFromFbIdUrl(String fbFriendId) {
		return String.format(
				"%s?api=GET_FB_LAT_LONG&user[facebook_id]=%s", MAIN_URL,
				fbFriendId);
	}

	public static String getDeleteMessageUrl(String messageId) {
		return String.format("%s?api=DELETE_MESSAGES&message[ids]=%s",
				MAIN_URL, messageId);
	}

	public static String getFriendSearchUrl(String query) {
		return String
				.format("%s?api=SEARCH_FRIENDS&search_key=%s", MAIN_URL, query);
	}

	public static String sendManualFriendRequestUrl(String userId,
			String friendId) {
		return String
				.format("%s?api=SEND_FRIEND_REQUEST&friend_request[user_id]=%s&friend_request[friend_id]=%s",
						MAIN_URL, userId,
						friendId);
	}

	public static String acceptFriendRequestUrl(String requestByUserId,
			String userId) {
		// The argument order flips in the query: friend_request[user_id] gets userId and
		// friend_request[friend_id] gets requestByUserId.
		return String
				.format("%s?api=ACCEPT_FRIEND_REQUEST&friend_request[user_id]=%s&friend_request[friend_id]=%s",
						MAIN_URL, userId, requestByUserId);
	}

	public static String getRegisterDeviceUrl() {
		// Build.MODEL, the device's model string, is sent as device_name, and the Android id
		// serves as device_token.
		String deviceName = Build.MODEL;
		return String
				.format("%s?api=REGISTER_DEVICE&device[user_id]=%s&device[device_token]=%s&device[device_name]=%s",
						MAIN_URL, RMApplication.getInstance()
								.getRmUserId(), RMApplication
								.getInstance().getAndroidId(), deviceName);
	}
}
