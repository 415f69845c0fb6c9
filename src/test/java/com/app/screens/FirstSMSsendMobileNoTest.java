package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;

import com.app.TestSupport;
import com.app.generic.ApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** J20: sign-in SMS with the device id; the reply found in the inbox, or received, opens the home menu. */
@RunWith(RobolectricTestRunner.class)
public class FirstSMSsendMobileNoTest {

	/** A GSM SMS-DELIVER PDU from an international number, text in the 7-bit alphabet (ASCII letters, digits, space). */
	private static byte[] deliverPdu(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		String digits = from.substring(1);
		pdu.write(0x00); // no service centre address
		pdu.write(0x04); // SMS-DELIVER
		pdu.write(digits.length());
		pdu.write(0x91); // international number
		String padded = digits.length() % 2 == 0 ? digits : digits + "F";
		for (int i = 0; i < padded.length(); i += 2)
			pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
		pdu.write(0x00); // protocol id
		pdu.write(0x00); // 7-bit default alphabet
		pdu.write(new byte[] {0x52, 0x10, 0x21, 0x21, 0x43, 0x00, 0x00}, 0, 7); // time stamp
		pdu.write(text.length());
		int bits = 0;
		int acc = 0;
		for (char c : text.toCharArray()) {
			acc |= c << bits;
			bits += 7;
			while (bits >= 8) {
				pdu.write(acc & 0xFF);
				acc >>= 8;
				bits -= 8;
			}
		}
		if (bits > 0)
			pdu.write(acc);
		return pdu.toByteArray();
	}

	@Test
	public void deliveredSmsFindsTheReplyInTheInboxAndOpensTheHomeMenu() throws Exception {
		ApplicationContext.APP_ALIVE = true;
		FirstSMSsendMobileNo.SMS_FLAG = "";
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
		RoboCursor inbox = new RoboCursor();
		inbox.setColumnNames(Arrays.asList("address", "body"));
		inbox.setResults(new Object[][] {{"+915550100150", "Other"}, {"+915550100199", "Registered"}});
		shadowOf(app.getContentResolver()).setCursor(Uri.parse("content://sms/inbox"), inbox);

		FirstSMSsendMobileNo screen = Robolectric.buildActivity(FirstSMSsendMobileNo.class).setup().get();
		TestSupport.find(screen.getWindow().getDecorView(), TestSupport.hasText("Send SMS")).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5550100199", sms.getDestinationAddress());
		assertTrue(sms.getText().endsWith(ApplicationContext.IMEI));

		sms.getSentIntent().send(Activity.RESULT_OK);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS sent", FirstSMSsendMobileNo.SMS_FLAG);
		sms.getDeliveryIntent().send(Activity.RESULT_OK);
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(reply).getMessage().toString().endsWith("Registered"));
		reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HomeMenuScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void smsFromTheSignInSenderOpensTheHomeMenu() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BROADCAST_SMS);
		Intent other = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new byte[][] {deliverPdu("+915550100150", "Hello")});
		app.sendBroadcast(other);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		Intent reply = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new byte[][] {deliverPdu("+915550100123", "Registered")});
		app.sendBroadcast(reply);
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeMenuScreen.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("Close", false));
	}
}
