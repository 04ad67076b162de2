/*
 * Drives the friends screens through Robolectric: the friends list loaded from the backend, the
 * quick actions on a friend row, the manual search that sends a friend request, and the Facebook
 * invite flow. Users, locations and friendships are set up by calling backend URLs directly with
 * login and call, and then the screens are opened and tapped as a user would. annsFriends leaves
 * Ann logged in on her friends list. rows builds a list's row views so they can be read, and
 * quickAction taps the first row and then one item in the popup that the tap opens.
 */
package com.pm.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.pm.rm.adapters.ManualFriendListAdapter;
import com.pm.rm.datainfo.SearchFriendInfo;
import com.pm.rm.httputils.Urls;
import com.pm.rm.main.RMApplication;
import com.pm.rm.screens.AppFriendListScreen;
import com.pm.rm.screens.FBFriendsListScreen;
import com.pm.rm.screens.HomeScreen;
import com.sysania.roadmaster.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FriendsTest extends AppTestBase {

	/**
	 * Bob's id as login returns it. annsFriends sets it so a test can compare it with what the
	 * call screen shows.
	 */
	private String bob;

	/** Registers Bob (with a last location if asked) and Ann, makes them friends, and opens Ann's friends list from home. */
	private AppFriendListScreen annsFriends(boolean bobHasLocation) throws Exception {
		// The location URL takes no user id, so it is sent while Bob is the user who logged in
		// last. Ann logs in after him, which leaves her as the current user.
		bob = login("bob@rm.test", "pw", "Bob", "Smith");
		if (bobHasLocation)
			call(Urls.getUrlForGPSLocation(new LatLng(12.5, 77.25)));
		String ann = login("ann@rm.test", "pw", "Ann", "Lee");
		// Bob sends the request and it is accepted, so the friendship exists before the list
		// screen loads.
		call(Urls.sendManualFriendRequestUrl(bob, ann));
		call(Urls.acceptFriendRequestUrl(bob, ann));
		HomeScreen home = start(HomeScreen.class);
		click(home, R.id.friends);
		AppFriendListScreen friends = next(home);
		// The list is returned only after flush, so its rows show the friends that were loaded.
		flush();
		return friends;
	}

	private static ListView rows(Activity screen, int listId) {
		ListView list = (ListView) screen.findViewById(listId);
		// Robolectric does not lay out a ListView's children by itself; populateItems creates them
		// so getChildAt returns real row views.
		shadowOf(list).populateItems();
		return list;
	}

	/** Taps the first row, then the quick action item titled name. */
	private static void quickAction(AppFriendListScreen friends, String name) {
		ListView list = rows(friends, R.id.app_friends_list_view);
		// Tapping a friend row opens a popup window of quick actions rather than a new screen.
		list.performItemClick(list.getChildAt(0), 0, 0);
		ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.tracks);
		// Each item whose title equals name is clicked. If none matches, nothing happens and the
		// caller's later assertion fails.
		for (int i = 0; i < items.getChildCount(); i++)
			if (((TextView) items.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(name))
				items.getChildAt(i).performClick();
		// Flushed so the action's toast or started activity is in place before the caller checks
		// it.
		flush();
	}

	@Test
	public void friendsListShowsBackendFriends() throws Exception {
		AppFriendListScreen friends = annsFriends(false);
		ListView list = rows(friends, R.id.app_friends_list_view);
		// Bob is the only friend set up. His name is shown as first and last name joined with no
		// space.
		assertEquals(1, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("BobSmith", ((TextView) row.findViewById(R.id.linkname)).getText().toString());
		assertEquals(R.drawable.fb_profile_icon,
				shadowOf(((ImageView) row.findViewById(R.id.linklogo)).getDrawable()).getCreatedFromResId());
		quickAction(friends, "MAP");
		// Bob never sent a location in this test, so MAP shows a toast instead of starting a map.
		assertEquals("No current Location found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quickActionsMapComposeCall() throws Exception {
		AppFriendListScreen friends = annsFriends(true);
		quickAction(friends, "MAP");
		Intent map = shadowOf(friends).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// Coordinates are written with six decimals, so 12.5 becomes 12.500000 and 77.25 becomes
		// 77.250000. The label in parentheses is the display name.
		assertEquals("geo:12.500000,77.250000?z=10&q=12.500000,77.250000 (BobSmith)", map.getData().toString());

		quickAction(friends, "COMPOSE");
		Activity compose = next(friends);
		assertEquals("BobSmith", ((TextView) compose.findViewById(R.id.message_receipient_name)).getText().toString());

		quickAction(friends, "CALL");
		Activity callScreen = next(friends);
		// The call screen names the remote user as RM_ followed by Bob's id.
		assertEquals("RM_" + bob, ((TextView) callScreen.findViewById(R.id.remoteUser)).getText().toString());
	}

	@Test
	public void searchSendsRequestAndReturnReloadsList() throws Exception {
		// This local bob hides the field. Ann logs in last, so she is the one who searches and
		// sends the request.
		String bob = login("bob@rm.test", "pw", "Bob", "Smith");
		String ann = login("ann@rm.test", "pw", "Ann", "Lee");
		AppFriendListScreen friends = start(AppFriendListScreen.class);
		flush();
		click(friends, R.id.search_friend_icon);
		// The intent is read with peek so it stays queued for next. receiveResult later needs this
		// same intent to route the search result back to the list.
		Intent searchIntent = shadowOf(friends).peekNextStartedActivityForResult().intent;
		Activity search = next(friends);
		type(search, R.id.manual_search_edittext, "bob");
		click(search, R.id.manual_query_submit_btn);
		ListView found = rows(search, R.id.manual_friend_list);
		assertEquals(1, found.getCount());
		View row = found.getChildAt(0);
		assertEquals("BobSmith", ((TextView) row.findViewById(R.id.manual_friend_name)).getText().toString());
		// The request icon on Bob's row sends a friend request from Ann to Bob.
		row.findViewById(R.id.manual_friend_request_icon).performClick();
		flush();
		assertEquals("Friend request sent to BobSmith", ShadowToast.getTextOfLatestToast());
		// Bob's row, recycled for a user with no name, shows no name.
		ManualFriendListAdapter adapter = new ManualFriendListAdapter(search);
		// Bob's row is passed as the view to reuse, which checks that the adapter overwrites the
		// old name with the empty one instead of keeping it.
		adapter.add(new SearchFriendInfo("9", "", "", null, ""));
		assertEquals("", ((TextView) adapter.getView(0, row, found).findViewById(R.id.manual_friend_name)).getText().toString());

		// Bob accepts; coming back from the search with its result lists him.
		assertTrue(call(Urls.acceptFriendRequestUrl(ann, bob)).contains("Message"));
		// The search screen has already set RESULT_OK by this point.
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		// Feeding the result back makes the list reload and now show Bob.
		shadowOf(friends).receiveResult(searchIntent, shadowOf(search).getResultCode(), null);
		flush();
		assertEquals(1, rows(friends, R.id.app_friends_list_view).getCount());
	}

	private static JSONObject fbUser(String id, String name, String city) throws Exception {
		JSONObject user = new JSONObject().put("id", id).put("name", name);
		// A null city gives a user with no location key at all, not an empty one.
		return city == null ? user : user.put("location", new JSONObject().put("name", city));
	}

	/** Ann signs in with Facebook; her friends Carl and Dana have not, so the app asks her to invite them. */
	private static Activity annsInvite() throws Exception {
		// Ann is given first, as the user who logs in, and Carl and Dana follow as her friends.
		// The screen returned must be the invite list.
		Activity screen = facebookLogin(fbUser("fb-ann", "Ann", null), fbUser("fb-1", "Carl", "Pune"),
				fbUser("fb-2", "Dana", null));
		assertTrue(screen instanceof FBFriendsListScreen);
		flush();
		return screen;
	}

	@Test
	public void facebookLoginOpensTheInviteScreenWhichSendsTheTickedFriends() throws Exception {
		Activity screen = annsInvite();
		ListView list = rows(screen, R.id.fb_list_view);
		// Rows follow the order in which the friends were given, so Dana is second.
		assertEquals("Dana", ((TextView) list.getChildAt(1).findViewById(R.id.rowTextView)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The tap ticks the friend in the list the application object holds, not only the checkbox
		// on screen.
		assertTrue(RMApplication.getInstance().getFbFriendList().get(0).isChecked());
		click(screen, R.id.fb_select_all);
		// The rows are built again so the second row's checkbox shows the select-all state.
		list = rows(screen, R.id.fb_list_view);
		assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.CheckBox01)).isChecked());
		click(screen, R.id.fb_request_send);
		assertEquals("Request sent sucessfully..", ShadowToast.getTextOfLatestToast());
		// After a successful send, the home screen is started.
		assertEquals(HomeScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void inviteFacebookFriendsWithoutServerFails() throws Exception {
		Activity screen = annsInvite();
		click(screen, R.id.fb_select_all);
		// The server is stopped after the selection, so only the send fails, and no home screen is
		// started.
		backend.stop();
		click(screen, R.id.fb_request_send);
		assertEquals("Failed to connect with server...", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void facebookFriendsWithTheAppComeFirstAndLeaveWithLogout() throws Exception {
		Activity carlsHome = facebookLogin(fbUser("fb-1", "Carl", "Pune"));
		// Carl sends a location while he is logged in, so the MAP action later has a fix for him.
		call(Urls.getUrlForGPSLocation(new LatLng(18.5, 73.75)));
		click(carlsHome, R.id.home_logout_iv);
		// Eve has the app too, but no location on Facebook.
		click(facebookLogin(fbUser("fb-3", "Eve", null)), R.id.home_logout_iv);
		// Carl and Eve have already used the app; Dana has not.
		Activity invite = facebookLogin(fbUser("fb-ann", "Ann", null), fbUser("fb-1", "Carl", "Pune"),
				fbUser("fb-2", "Dana", null), fbUser("fb-3", "Eve", null));
		click(invite, R.id.fb_select_all);
		click(invite, R.id.fb_request_send);
		HomeScreen home = next(invite);
		click(home, R.id.friends);
		AppFriendListScreen friends = next(home);
		flush();
		ListView list = rows(friends, R.id.app_friends_list_view);
		// Only Carl and Eve, who have the app, are listed. Dana was only invited.
		assertEquals(2, list.getCount());
		assertEquals("Carl", rowText(list, 0, R.id.linkname));
		assertEquals("Eve", rowText(list, 1, R.id.linkname));
		quickAction(friends, "MAP");
		// MAP on the first row, Carl, uses the location he sent: 18.5,73.75.
		assertEquals("geo:18.500000,73.750000?z=10&q=18.500000,73.750000 (Carl)",
				shadowOf(friends).getNextStartedActivity().getData().toString());

		// Bob logs in by email on the same phone after Ann logs out: none of her Facebook friends.
		click(home, R.id.home_logout_iv);
		login("bob@rm.test", "pw", "Bob", "Smith");
		friends = start(AppFriendListScreen.class);
		flush();
		// Bob sees no friends: nothing from Ann's Facebook list carries over to the next user on
		// the phone.
		assertEquals(0, rows(friends, R.id.app_friends_list_view).getCount());
	}
}
