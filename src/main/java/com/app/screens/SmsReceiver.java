package com.app.screens;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

import com.app.app_specific.SMSData;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.util_custom.Functionalities;

import java.util.ArrayList;
import java.util.List;

/**
 * Reacts to incoming SMS. A message from one fixed sender closes the progress dialog and brings up
 * HomeMenuScreen.
 */
public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle extras = intent.getExtras();
		if (extras != null) {
			// "pdus" holds one raw PDU per message part, and a long SMS arrives split across
			// several.
			Object[] smsExtras = (Object[]) extras.get("pdus");

			SmsMessage[] messages = new SmsMessage[smsExtras.length];
			String messageText = "";

			// Join the message bodies
			for (int i = 0; i < messages.length; i++) {
				messages[i] = SmsMessage.createFromPdu((byte[]) smsExtras[i]);
				// The bodies of all parts are joined, each followed by a newline.
				messageText += messages[i].getMessageBody().toString();

				// Append new data in separate line
				messageText += "\n";
			}
			// Display the message
			String address = messages[0].getOriginatingAddress();
			Toast.makeText(context, messageText, Toast.LENGTH_SHORT).show();

			System.out.println(">>> I can Receive SMS from Phone :-"+address);
			// The sender comes from the first part, and only that one fixed sender triggers
			// navigation.
			if(address.equalsIgnoreCase("+915550100123")){
				System.out.println(">>> SMS Contains Number:-"+address);

				AlertProgress.getInstance().dismissProgressDialog();
				Intent homeIntent = new Intent(context, HomeMenuScreen.class);
				// A receiver context is not an Activity, so NEW_TASK is needed to start one.
				// SINGLE_TOP reuses a HomeMenuScreen already on top, and it receives "Close".
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				homeIntent.putExtra("Close",true);
				context.startActivity(homeIntent);
			}
		}
	}

	/**
	 * Scans the inbox, newest first, and context must be an Activity because of the casts. Only the
	 * first matching message shows a dialog.
	 */
	public void searchSMSInInbox(final Context context) {
		List<SMSData> smsScanList = new ArrayList<SMSData>();

		Uri inboxURI = Uri.parse("content://sms/inbox");

		ContentResolver cr = context.getContentResolver();
		Cursor cur = cr.query(inboxURI, null, null, null, null);

		((Activity)context).startManagingCursor(cur);
		if (cur.moveToFirst()) {
			// Walks the rows from the first, advancing at the end of each pass, up to the first match.
			for (int i = 0; i < cur.getCount(); i++) {
				SMSData sms = new SMSData();
				sms.setBody(cur.getString(
						cur.getColumnIndexOrThrow("body")).toString());
				sms.setNumber(cur.getString(cur.getColumnIndexOrThrow("address")).toString());
				if(sms.getNumber().equalsIgnoreCase("+915550100123")){
					smsScanList.add(sms);

					System.out.println(">>> SMS Contains Number in Receiver :-"+sms.getNumber());

					AlertProgress.getInstance().dismissProgressDialog();

					AlertView.getInstance().showMsg(context,"SMS No in Receiver :-"+sms.getNumber()+ " && SMS Data in Receiver :-"+sms.getBody(),new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							((Activity)context).finish();
							Functionalities.getInstance().launchScreen(context, HomeMenuScreen.class);
						}
					}, AlertView.ALERT_OK);
					break;
				}
				cur.moveToNext();
			}
		}
		// Closed here, so the activity stops managing it first; else a restart requeries it.
		((Activity)context).stopManagingCursor(cur);
		cur.close();
	}
}
