/*
 * Tests the message inbox, reading a message, replying, and composing. annsInbox sends Bob's
 * messages to Ann by calling the compose URL and then opens her inbox from home. It keeps an
 * ActivityController so a test can still reach the current inbox after the screen recreates
 * itself. Inbox pages hold ten messages each, and the page is shown as a range such as 1 - 10 of
 * 12.
 */
package com.pm.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pm.rm.httputils.Urls;
import com.pm.rm.screens.ComposeMessageScreen;
import com.pm.rm.screens.HomeScreen;
import com.pm.rm.screens.MessageInboxScreen;
import com.sysania.roadmaster.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends AppTestBase {

	/**
	 * Ids from login, set by annsInbox or by the compose test.
	 */
	private String bob, ann;

	/**
	 * Bob sends Ann count messages; Ann is then the logged-in user and opens her inbox from home.
	 * The controller follows the inbox when it recreates itself.
	 */
	private ActivityController<MessageInboxScreen> annsInbox(int count) throws Exception {
		bob = login("bob@rm.test", "pw", "Bob", "Smith");
		ann = login("ann@rm.test", "pw", "Ann", "Lee");
		// Messages are numbered from 1, so Subject1 and Body1 belong to the first message sent.
		for (int i = 1; i <= count; i++)
			call(Urls.getComposeMessageUrl(bob, ann, "Subject" + i, "Body" + i));
		HomeScreen home = start(HomeScreen.class);
		click(home, R.id.mymessage);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(MessageInboxScreen.class.getName(), intent.getComponent().getClassName());
		// The inbox is built from the intent home started, rather than with next, so the
		// controller can be kept and returned.
		ActivityController<MessageInboxScreen> inbox = Robolectric.buildActivity(MessageInboxScreen.class, intent).setup();
		flush();
		return inbox;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static ListView rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.message_inbox_list_view);
		// populateItems builds the rows, since Robolectric does not lay them out by itself.
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void inboxPagesAndOpensMessage() throws Exception {
		MessageInboxScreen inbox = annsInbox(12).get();
		// With 12 messages the first page holds 1 to 10. Prev is off on the first page and next is
		// on.
		assertEquals("1 - 10 of 12", text(inbox, R.id.current_list_info));
		assertFalse(inbox.findViewById(R.id.inbox_prev_btn).isEnabled());
		assertTrue(inbox.findViewById(R.id.inbox_next_btn).isEnabled());
		click(inbox, R.id.inbox_next_btn);
		// The second page holds the remaining 12 - 10 = 2 messages, and next is off on the last
		// page.
		assertEquals("11 - 12 of 12", text(inbox, R.id.current_list_info));
		assertEquals(2, rows(inbox).getCount());
		assertFalse(inbox.findViewById(R.id.inbox_next_btn).isEnabled());
		click(inbox, R.id.inbox_prev_btn);
		assertEquals("1 - 10 of 12", text(inbox, R.id.current_list_info));

		ListView list = rows(inbox);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Rows follow sending order, so the first row opens Subject1, which is passed on as
		// message_subject.
		assertEquals("Subject1", next(inbox).getIntent().getStringExtra("message_subject"));
	}

	@Test
	public void checkedRowTapDeletesMessage() throws Exception {
		ActivityController<MessageInboxScreen> inbox = annsInbox(2);
		MessageInboxScreen before = inbox.get();
		ListView list = rows(before);
		// Ticking the checkbox first makes the row tap delete the message instead of opening it.
		list.getChildAt(0).findViewById(R.id.inbox_checkbox).performClick();
		list.performItemClick(list.getChildAt(0), 0, 0);
		flush();
		assertNull(shadowOf(before).getNextStartedActivity());
		// inbox.get() is read again because the screen was recreated. Only Subject2 is left, on a
		// single page.
		assertEquals("1 - 1 of 1", text(inbox.get(), R.id.current_list_info));
		assertEquals("Subject2", ((TextView) rows(inbox.get()).getChildAt(0).findViewById(R.id.inbox_subject_textview)).getText().toString());
	}

	@Test
	public void readAndReplyToSender() throws Exception {
		MessageInboxScreen inbox = annsInbox(1).get();
		ListView list = rows(inbox);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity message = next(inbox);
		assertEquals("Bob", text(message, R.id.message_sender_name));
		assertEquals("Subject1", text(message, R.id.message_subject));
		assertEquals("Body1", text(message, R.id.message_content));
		click(message, R.id.message_reply_btn);
		Activity reply = next(message);
		assertEquals("Bob", text(reply, R.id.message_receipient_name));
		type(reply, R.id.message_compose_edit_txt, "Thanks");
		click(reply, R.id.message_send_btn);
		// The reply goes from Ann to Bob with an empty subject and the body Thanks, and this is
		// checked in Bob's inbox reply.
		assertTrue(call(Urls.getInboxMessageList(bob)).contains("\"sent_by\":\"" + ann + "\",\"subject\":\"\",\"content\":\"Thanks\""));
	}

	@Test
	public void composeSendsToRecipientButNotAnEmptyBody() throws Exception {
		// Ann logs in last, so she is the sender.
		bob = login("bob@rm.test", "pw", "Bob", "Smith");
		login("ann@rm.test", "pw", "Ann", "Lee");
		Intent intent = new Intent().putExtra("user_name", "BobSmith").putExtra("user_id", bob);
		ComposeMessageScreen compose = start(ComposeMessageScreen.class, intent);
		type(compose, R.id.message_title_edit_txt, "Hello");
		click(compose, R.id.message_send_btn);
		// A subject with no body sends nothing and shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		type(compose, R.id.message_compose_edit_txt, "See you on the road");
		click(compose, R.id.message_send_btn);
		assertEquals("Message sent to BobSmith", ShadowToast.getTextOfLatestToast());
		// The body field is cleared after a successful send.
		assertEquals("", text(compose, R.id.message_compose_edit_txt));

		// Bob logs in again to read his own inbox, where the subject is Hello.
		login("bob@rm.test", "pw", "Bob", "Smith");
		MessageInboxScreen inbox = start(MessageInboxScreen.class);
		flush();
		assertEquals("1 - 1 of 1", text(inbox, R.id.current_list_info));
		assertEquals("Hello", ((TextView) rows(inbox).getChildAt(0).findViewById(R.id.inbox_subject_textview)).getText().toString());
	}
}
