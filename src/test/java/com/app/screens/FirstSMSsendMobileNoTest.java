/*
 * Tests the SMS sign-in path through FirstSMSsendMobileNo and SmsReceiver. The Send SMS button
 * sends a text ending in ApplicationContext.IMEI through the shadowed SmsManager. The tests fire
 * the captured sent and delivery PendingIntents themselves, then run the main looper so the
 * screen's receivers act. Replies are looked up in a RoboCursor set on the inbox content URI, and
 * each reply found is shown in an AlertDialog whose message starts with SMS No. Hand-built PDUs in
 * an SMS_RECEIVED broadcast drive the receiver. SMS_FLAG is static and is reset before each test.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;

import com.app.TestSupport;
import com.app.generic.ApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J20: sign-in SMS with the device id; the reply found in the inbox, or received, opens the home menu. */
@RunWith(RobolectricTestRunner.class)
public class FirstSMSsendMobileNoTest {

	/** A GSM SMS-DELIVER PDU from an international number, text in the 7-bit alphabet (ASCII letters, digits, space). */
	private static byte[] deliverPdu(String from, String text) {
		// Octets in order: service-centre length, first octet, sender digit count, address type,
		// swapped digits, protocol id, coding scheme, time stamp, text length, then the packed
		// text.
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The leading plus is dropped; the 0x91 address type written below carries the
		// international flag instead.
		String digits = from.substring(1);
		pdu.write(0x00); // no service centre address
		pdu.write(0x04); // SMS-DELIVER
		pdu.write(digits.length());
		pdu.write(0x91); // international number
		// Digits go two to an octet, second digit in the high nibble, so 1234 becomes octets 0x21
		// and 0x43; an odd count is padded with F to fill the last octet.
		String padded = digits.length() % 2 == 0 ? digits : digits + "F";
		for (int i = 0; i < padded.length(); i += 2)
			pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
		pdu.write(0x00); // protocol id
		pdu.write(0x00); // 7-bit default alphabet
		pdu.write(new byte[] {0x52, 0x10, 0x21, 0x21, 0x43, 0x00, 0x00}, 0, 7); // time stamp
		// In the 7-bit alphabet the length counts characters (septets), not octets.
		pdu.write(text.length());
		int bits = 0;
		int acc = 0;
		// Each character adds 7 bits above those still pending, and each whole octet is written as
		// soon as it is ready: for Hi, H is 0x48 and i shifted by 7 is 0x3480, so acc is 0x34C8,
		// 0xC8 is written and 0x34 stays with 6 bits.
		for (char c : text.toCharArray()) {
			acc |= c << bits;
			bits += 7;
			while (bits >= 8) {
				pdu.write(acc & 0xFF);
				acc >>= 8;
				bits -= 8;
			}
		}
		// Bits short of a whole octet are written as the last octet, with zeros above them.
		if (bits > 0)
			pdu.write(acc);
		return pdu.toByteArray();
	}

	/** The inbox, newest first. */
	private static void inbox(Object[]... addressBodyDate) {
		// The shadow content resolver answers queries on the inbox URI with this cursor, so the
		// rows must already be in the order the screen expects.
		RoboCursor inbox = new RoboCursor();
		inbox.setColumnNames(Arrays.asList("address", "body", "date"));
		inbox.setResults(addressBodyDate);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Uri.parse("content://sms/inbox"), inbox);
	}

	/** The messages of the inbox replies shown so far. */
	private static List<String> replies() {
		List<String> shown = new ArrayList<>();
		// Only AlertDialogs whose message starts with SMS No are kept, which leaves out progress
		// and error dialogs; the screen's and the receiver's reply messages both begin that way.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).startsWith("SMS No"))
				shown.add(shadowOf((AlertDialog) dialog).getMessage().toString());
		return shown;
	}

	private static View sendButton(Activity screen) {
		return TestSupport.find(screen.getWindow().getDecorView(), TestSupport.hasText("Send SMS"));
	}

	@Before
	public void setUp() {
		ApplicationContext.APP_ALIVE = true;
		// SMS_FLAG is static, so without this reset a value left by an earlier test would carry
		// over.
		FirstSMSsendMobileNo.SMS_FLAG = "";
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
	}

	@Test
	public void deliveredSmsFindsTheReplyInTheInboxAndOpensTheHomeMenu() throws Exception {
		FirstSMSsendMobileNo screen = Robolectric.buildActivity(FirstSMSsendMobileNo.class).setup().get();
		sendButton(screen).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5550100199", sms.getDestinationAddress());
		assertTrue(sms.getText().endsWith(ApplicationContext.IMEI));

		// The shadow SmsManager sends nothing; firing the captured sent intent with RESULT_OK
		// plays the radio's report to the screen's receiver.
		sms.getSentIntent().send(Activity.RESULT_OK);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS sent", FirstSMSsendMobileNo.SMS_FLAG);
		// The reply has come in since the send; an older one from the same sender is no answer to it.
		long now = System.currentTimeMillis();
		// Three rows: another sender, the reply from the sign-in number, and an older message from
		// that number a day earlier (86400000 ms); only the middle one should be shown.
		inbox(new Object[] {"+915550100150", "Other", now}, new Object[] {"+915550100199", "Registered", now},
				new Object[] {"+915550100199", "Old reply", now - 86400000L});
		sms.getDeliveryIntent().send(Activity.RESULT_OK);
		shadowOf(Looper.getMainLooper()).idle();
		// The inbox is read ten seconds on, and the screen is not held meanwhile.
		assertEquals(0, replies().size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		// The message joins sender and body; Other is left out for its sender and Old reply for
		// its date.
		assertEquals(Arrays.asList("SMS No:-+915550100199 && SMS Data :-Registered"), replies());
		// A device requeries the cursors a screen manages when it restarts, and a closed one throws.
		assertTrue(shadowOf(screen).getManagedCursors().isEmpty());
		AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
		reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HomeMenuScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachSendIsHandledOnceAndTheReceiversEndWithTheScreen() throws Exception {
		ActivityController<FirstSMSsendMobileNo> controller = Robolectric.buildActivity(FirstSMSsendMobileNo.class).setup();
		View send = sendButton(controller.get());
		send.performClick();
		// Two taps before one sent report; the single toast below shows that report is handled
		// once.
		send.performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		sms.getSentIntent().send(Activity.RESULT_OK);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());

		// After destroy, the delivery report and a full ten seconds bring no new toast, so the
		// screen's receivers and delayed inbox read ended with it.
		controller.pause().stop().destroy();
		sms.getDeliveryIntent().send(Activity.RESULT_OK);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void sendFailingWithTheRadioOffSaysSo() throws Exception {
		FirstSMSsendMobileNo screen = Robolectric.buildActivity(FirstSMSsendMobileNo.class).setup().get();
		sendButton(screen).performClick();
		// RESULT_ERROR_RADIO_OFF must reach the error branch, which shows the generic message and
		// must leave no progress dialog showing.
		shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(SmsManager.RESULT_ERROR_RADIO_OFF);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Unknown Error\nPlease Try later", ScreenViews.latestAlertMessage());
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog)
				assertFalse(dialog.isShowing());
	}

	@Test
	public void receiverInboxScanShowsOneReplyAndLeavesNoClosedCursorToTheScreen() {
		// Rows are newest first with dates 2 and 1; only the newer one is expected in the reply
		// dialog.
		inbox(new Object[] {"+915550100123", "Registered", 2L}, new Object[] {"+915550100123", "Registered before", 1L});
		FirstSMSsendMobileNo screen = Robolectric.buildActivity(FirstSMSsendMobileNo.class).setup().get();
		// The receiver's inbox scan is called directly on a created screen, with no broadcast
		// involved.
		new SmsReceiver().searchSMSInInbox(screen);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("SMS No in Receiver :-+915550100123 && SMS Data in Receiver :-Registered"), replies());
		assertTrue(shadowOf(screen).getManagedCursors().isEmpty());
	}

	@Test
	public void smsFromTheSignInSenderOpensTheHomeMenu() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BROADCAST_SMS);
		Intent other = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new byte[][] {deliverPdu("+915550100150", "Hello")});
		app.sendBroadcast(other);
		shadowOf(Looper.getMainLooper()).idle();
		// A message from any other number starts no screen.
		assertNull(shadowOf(app).getNextStartedActivity());

		Intent reply = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new byte[][] {deliverPdu("+915550100123", "Registered")});
		app.sendBroadcast(reply);
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeMenuScreen.class.getName(), home.getComponent().getClassName());
		// The home menu is started with the Close extra set to true.
		assertTrue(home.getBooleanExtra("Close", false));
	}
}
