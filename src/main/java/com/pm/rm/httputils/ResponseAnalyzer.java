/*
 * Reads the JSON replies fetched through DataUploadUtils and turns them into status strings,
 * booleans, coordinates or lists of the app's data objects. Success is judged by key presence: a
 * Message key means the server accepted the request, and an Error key carries its reason. The
 * login and registration checks also store the user's details through saveLoginPrefreces and
 * RMApplication. They then send the device-registration request built by
 * Urls.getRegisterDeviceUrl, on the same thread. The list parsers differ on bad input: some drop
 * only the broken entry, others discard the whole result and return null.
 */
package com.pm.rm.httputils;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.pm.rm.datainfo.FacebookFriendsInfo;
import com.pm.rm.datainfo.MessageInfo;
import com.pm.rm.datainfo.MusicInfo;
import com.pm.rm.datainfo.ProductCategoryInfo;
import com.pm.rm.datainfo.ProductInfo;
import com.pm.rm.datainfo.SearchFriendInfo;
import com.pm.rm.main.RMApplication;
import com.pm.rm.utils.ApplicationSettings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseAnalyzer {

	/**
	 * This method will check for facebook login request is successfully
	 * processed or not.
	 * 
	 * @param response
	 *            , Login response.
	 * @return true , success.
	 */
	public static boolean isFBLoginSucessfull(JSONObject response) {
		// Only the presence of Message is tested, not its text; a reply with just Error returns
		// false and stores nothing. The response must be non-null, since has is called on it
		// directly.
		boolean isSucessfull = response.has("Message");
		if (isSucessfull) {
			// Preferences are written before the device-registration request is sent, and that
			// request's reply is not examined.
			saveLoginPrefreces(response);
			DataUploadUtils.performGetOperationOnServer(Urls
					.getRegisterDeviceUrl());
		}
		return isSucessfull;
	}

	/**
	 * This method will check for login request is successfully processed or
	 * not.
	 * 
	 * @param response
	 *            , Login response.
	 * @return true , success.
	 */
	public static boolean isLoginSucessfull(JSONObject response) {
		// Same steps as isFBLoginSucessfull: Message decides success, then the preferences are
		// saved and the device is registered.
		boolean isSucessfull = response.has("Message");
		if (isSucessfull) {
			saveLoginPrefreces(response);
			DataUploadUtils.performGetOperationOnServer(Urls
					.getRegisterDeviceUrl());
		}
		return isSucessfull;
	}

	/**
	 * This method will check the registration response and save the response if
	 * API return positive response.
	 * 
	 * @param response
	 * @return null, if invaild response
	 * @return "done", if Sucessfully saved the resopnse.
	 */
	public static String isRegisterationSucessfull(JSONObject response) {
		if (response != null) {
			try {
				// Error is checked first, so a reply with both keys is reported as a failure,
				// stores nothing and returns the server's error text.
				if (response.has("Error"))
					return response.getString("Error");
				else if (response.has("Message")) {
					saveLoginPrefreces(response);
					DataUploadUtils.performGetOperationOnServer(Urls
							.getRegisterDeviceUrl());
					// The fixed string "done" marks success, so it can be told apart from server
					// error text, which is returned as is.
					return "done";
				}
			} catch (JSONException e) {
				Log.i("", e.getMessage());
			}
		}
		// Null covers a null response, a reply with neither key, and a failed read.
		return null;
	}

	// Handle whether Product Information list is fetched or not from the
	// response.
	// ~ check response is correct or not.
	// ~ parse product information from the response and generate array list
	// ~ return array so that caller can update product information list

	public static ArrayList<ProductInfo> fetchProductInfoList(JSONObject response) {
		if (response != null) {
			ArrayList<ProductInfo> list = new ArrayList<ProductInfo>();
			JSONArray productArray = null;
			try {
				// A missing product_list leaves productArray null, which the loop condition treats
				// as zero items, so the result is an empty list rather than null.
				if (response.has("product_list")) {
					productArray = response.getJSONArray("product_list");
				}
				for (int i = 0; productArray != null && i < productArray.length(); i++) {
					JSONObject productObj = productArray.getJSONObject(i);
					ProductInfo productInfo = new ProductInfo();
					// Each of name, description, price and image is required; one entry without
					// them throws, and the catch below discards the whole list and returns null.
					productInfo.setName(productObj.getString("name"));
					productInfo
							.setDescription(productObj.getString("description"));
					productInfo.setPrice(productObj.getString("price"));
					productInfo.setImageUrl(productObj.getString("image"));
					list.add(productInfo);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String isProductRegisterationSucessfully(JSONObject response) {
		if (response != null) {
			try {
				// Error wins over Message; when neither key is present, getString throws and the
				// method returns null.
				if (response.has("Error"))
					return response.getString("Error");
				return response.getString("Message");
			} catch (JSONException e) {
				Log.i("Error to failed Product Registeration", e.getMessage());
			}
		}
		return null;
	}

	public static ArrayList<Object> fetchProductCategoryList(JSONObject response) {
		if (response != null) {
			try {
				JSONArray productListArray = null;
				if (response.has("category_list")) {
					productListArray = response.getJSONArray("category_list");
				}
				// A missing or empty category_list returns null, not an empty list, unlike
				// fetchProductInfoList; one entry missing name, id or child_count also gives null.
				if (productListArray != null && productListArray.length() > 0) {
					ArrayList<Object> productCategoryInfoList = new ArrayList<Object>();
					for (int i = 0; i < productListArray.length(); i++) {
						JSONObject categoryObj = productListArray
								.getJSONObject(i);
						if (categoryObj != null) {
							ProductCategoryInfo productCategoryInfo = new ProductCategoryInfo();
							productCategoryInfo.setName(categoryObj
									.getString("name"));
							productCategoryInfo.setId(categoryObj.getString("id"));
							// child_count is stored as the string the server sent, e.g. "3".
							productCategoryInfo.setSubCategoryCount(categoryObj
									.getString("child_count"));
							productCategoryInfoList.add(productCategoryInfo);
						}
					}
					return productCategoryInfoList;
				}
			} catch (JSONException e) {
				Log.i("Errot to fetch Product Category list", e.getMessage());
			}
		}
		return null;
	}

	/**
	 * This method will process the fetch product sub category list response
	 * and return the List form the response.
	 * 
	 * @param response
	 * @return arraylist
	 */
	public static ArrayList<Object> fetchProductSubCategoryList(JSONObject response) {
		// Sub-category replies use the same category_list layout and fields, so the category
		// parser is reused; any change there also changes sub-category parsing.
		return fetchProductCategoryList(response);
	}

	/**
	 * This method will fetch the application installed fb friends list.
	 * 
	 * @param response
	 * @return ,arraylist
	 */
	public static ArrayList<Object> fetchCoomonAppFbFriendsInfoList(
			JSONObject response) {
		// The list is created up front, so the method never returns null, even for a null response
		// or a reply without data.
		JSONArray friendsArray = null;
		ArrayList<Object> infoList = new ArrayList<Object>();
		if (response != null) {
			try {
				if (response.has("data"))
					friendsArray = response.getJSONArray("data");
				if (friendsArray != null && friendsArray.length() != 0) {
					for (int i = 0; i < friendsArray.length(); i++) {
						JSONObject jsonFriendInfo = friendsArray
								.getJSONObject(i);
						// Only the presence of the installed key is checked, not its value;
						// entries without it are skipped.
						if (jsonFriendInfo != null
								&& jsonFriendInfo.has("installed")) {
							String fbID = jsonFriendInfo.getString("id");
							String fbName = jsonFriendInfo.getString("name");
							// A friend may have no location on Facebook.
							String loc = jsonFriendInfo.has("location") ? ((JSONObject) jsonFriendInfo
									.get("location")).getString("name") : null;
							// The fourth argument, which fetchManualFriendList fills with the
							// server user_id, is left null here.
							FacebookFriendsInfo facebookFriendsInfo = new FacebookFriendsInfo(
									fbID, fbName, loc, null);
							infoList.add(facebookFriendsInfo);
						}
					}
					// The shared list in RMApplication is replaced only when at least one friend
					// was found, so an empty reply leaves the previous list in place.
					if (infoList.size() > 0)
						RMApplication.getInstance().setCommonfbFriendList(
								infoList);
					return infoList;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached on a null response, a missing or empty data array, or a JSONException; after an
		// exception, the entries parsed so far are returned but are not stored in RMApplication.
		return infoList;
	}

	public static String getServerResponse(JSONObject response) {
		if (response != null) {
			try {
				// Message is preferred; otherwise the Error text is returned, and a reply with
				// neither key gives null through the caught exception.
				if (response.has("Message"))
					return response.getString("Message");
				else
					return response.getString("Error");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Keys missing from the reply are passed to putPref as null. The writes run in order: display
	 * name, email, user id, then username.
	 */
	private static void saveLoginPrefreces(JSONObject response) {
		try {
			ApplicationSettings.putPref("user_display_name",
					response.has("display_name") ? response
							.getString("display_name") : null);
			ApplicationSettings.putPref("email_id", response
					.has("email") ? response.getString("email") : null);
			String userId = response.has("user_id") ? response
					.getString("user_id") : null;
			ApplicationSettings.putPref("user_id", userId);
			// The same user id is also handed to the RMApplication instance.
			RMApplication.getInstance().setUserId(userId);
			ApplicationSettings.putPref("user_name", response
					.has("username") ? response.getString("username") : null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<Object> getMessageInboxList(JSONArray response) {
		if (response != null) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < response.length(); i++) {
				// The try sits inside the loop, so a message missing any of sent_by, subject,
				// content, display_name or id is skipped and the rest are still returned.
				try {
					JSONObject messageObj = response.getJSONObject(i);
					if (messageObj != null) {
						MessageInfo messageInfo = new MessageInfo();
						messageInfo.setReciepientUserId(messageObj
								.getString("sent_by"));
						messageInfo
								.setMessageSubject(messageObj.getString("subject"));
						messageInfo
								.setMessageContent(messageObj.getString("content"));
						messageInfo
								.setSenderName(messageObj.getString("display_name"));
						messageInfo.setMessageId(messageObj.getString("id"));
						list.add(messageInfo);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}
		return null;
	}

	public static String getFBFriendUserId(JSONObject response) {
		String result = null;
		if (response != null) {
			try {
				// Null when the key is absent or the response is null; a read error is ignored and
				// also gives null.
				if (response.has("user_id"))
					result = response.getString("user_id");
			} catch (JSONException e) {

			}
		}
		return result;
	}

	public static LatLng getFriendLatLong(JSONObject response) {
		if (response != null) {
			try {
				// Both latitude and longitude must be present and numeric; otherwise the exception
				// is swallowed and null is returned.
				return new LatLng(response.getDouble("latitude"),
						response.getDouble("longitude"));
			} catch (JSONException e) {

			}
		}
		return null;
	}

	public static ArrayList<Object> getMusicList(JSONObject response) {
		if (response != null) {
			ArrayList<Object> list = new ArrayList<Object>();
			JSONArray musicListArray;
			try {
				// getJSONArray throws when music_list is missing, so the catch returns null; one
				// entry without file or full_path also discards the whole list.
				musicListArray = response.getJSONArray("music_list");
				if (musicListArray != null) {
					for (int i = 0; i < musicListArray.length(); i++) {
						JSONObject musicObj = musicListArray.getJSONObject(i);
						if (musicObj != null) {
							MusicInfo musicInfo = new MusicInfo();
							musicInfo.setFileName(musicObj.getString("file"));
							musicInfo.setFileUrl(musicObj
									.getString("full_path"));
							list.add(musicInfo);
						}
					}
					return list;
				}
			} catch (JSONException e) {
			}
		}
		return null;
	}

	public static ArrayList<Object> getMusicFolderList(JSONArray response) {
		if (response != null) {
			ArrayList<Object> folderList = new ArrayList<Object>();
			for (int i = 0; i < response.length(); i++) {
				try {
					// Each folder entry is read as a string; an entry that cannot be read is
					// skipped silently.
					folderList.add(response.getString(i));
				} catch (JSONException e) {
				}
			}
			return folderList;
		}
		return null;
	}

	public static boolean isMessageDeletedSucessfully(JSONObject response) {
		// A missing reply or one without Message counts as not deleted.
		return response != null && response.has("Message");
	}

	public static ArrayList<Object> getSearchFriendList(JSONArray response) {
		ArrayList<Object> resultList = null;
		if (response != null) {
			resultList = new ArrayList<Object>();
			for (int i = 0; i < response.length(); i++) {
				JSONObject jsonObj;
				try {
					jsonObj = response.getJSONObject(i);
					// username fills both the second and fifth constructor arguments, with an
					// empty string and null between them; an entry missing user_id or username is
					// skipped.
					if (jsonObj != null)
						resultList.add(new SearchFriendInfo(jsonObj
								.getString("user_id"), jsonObj
								.getString("username"), "", null, jsonObj
								.getString("username")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return resultList;
		}
		// Only a null input gives null; otherwise a list, possibly empty, is returned.
		return resultList;
	}

	public static ArrayList<Object> fetchManualFriendList(JSONArray response) {
		ArrayList<Object> manualList = null;
		if (response != null) {
			manualList = new ArrayList<Object>();
			for (int i = 0; i < response.length(); i++) {
				try {
					// The Facebook id and location arguments are null, username is the name, and
					// user_id goes in the fourth argument; a broken entry is skipped.
					JSONObject data = response.getJSONObject(i);
					if (data != null)
						manualList.add(new FacebookFriendsInfo(null, data
								.getString("username"), null, data
								.getString("user_id")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return manualList;
		}
		return manualList;
	}
}
