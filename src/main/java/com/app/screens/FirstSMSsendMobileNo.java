/*
 * Registers the device by texting its IMEI to a fixed number, then waits for a reply from that
 * number in the inbox. The Send SMS button checks that an IMEI exists, shows a progress dialog and
 * calls sendSMS, which registers receivers for the sent and delivery reports before sending. The
 * sent receiver stores its outcome in SMS_FLAG and wakes smsHandler, which shows a closing error
 * dialog on failure. The delivery receiver schedules searchSMSInInbox ten seconds later; a
 * matching reply is shown, and OK opens HomeMenuScreen.
 */
package com.app.screens;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.Toast;

import com.app.app_specific.SMSData;
import com.app.generic.ApplicationContext;
import com.app.generic.GeneralScreen;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponentTableConstruct;
import com.app.ui_custom.CreateComponents;
import com.app.util_custom.Functionalities;

import java.util.ArrayList;
import java.util.List;

public class FirstSMSsendMobileNo extends GeneralScreen {
	
	public EditText name;
	public EditText mobile_no;
	public EditText imei;
	/**
	 * Static, so it is shared by all instances and keeps the last outcome after the screen is
	 * gone. It holds one of the strings the sent receiver assigns, and smsHandler compares them
	 * ignoring case.
	 */
	public static String SMS_FLAG="";
	 private String mobNO = "5550100199";
	 /**
	  * Built when the screen object is constructed, so the text carries whatever
	  * ApplicationContext.IMEI held at that moment.
	  */
	 private String messageBody = "This is test sms."+"IMEI No.:-"+ApplicationContext.IMEI;
	 /**
	  * Holds the text of the most recent failure dialog.
	  */
	 public String VERIFY_MESSAGE = "";
	 /**
	  * When the last SMS was sent; only inbox replies received after it count.
	  */
	 private long smsSentAt;
	 
	 /**
	  * Created again on each send. The sent receiver messages it, the delivery receiver posts the
	  * delayed inbox search to it, and onDestroy clears it.
	  */
	 Handler smsHandler;
	 /**
	  * The receivers of the last send. The next send and onDestroy unregister them.
	  */
	 private BroadcastReceiver sentReceiver, deliveredReceiver;
	 
	@Override
	protected String screenTitle() {
		return "Authentication";
	}
	
	 
	@Override
	protected View subOnCreate() {
		TableLayout baseTable = CreateComponentTableConstruct.getInstance().createStandardTable(this);
		TableLayout inputTable = CreateComponentTableConstruct.getInstance().addStandardTable(this, baseTable,new int[]{0, 0, 0, 10});
		
		createInputTable(inputTable);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, baseTable);
		
		ScrollView scr = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		scr.addView(baseTable);		
		return scr;  
	}
	
	private void createInputTable(TableLayout table) {
		CreateComponentTableConstruct.getInstance().addStandardHeader(this, table, "User Details", true);
	
		name = CreateComponentTableConstruct.getInstance().addStandardEditText(this, table, "Name", null);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);
		
		mobile_no = CreateComponentTableConstruct.getInstance().addStandardEditText(this, table, "Mobile No.", null);
		// Limits the keyboard and input to digits.
		mobile_no.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);
		
		LinearLayout linearLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);
		CreateComponentTableConstruct.getInstance().addStandardButton(this, table, "Send SMS",new View.OnClickListener() {
			
				@Override
						public void onClick(View v) {
						
							// The progress dialog is shown and AlertView is bound to this screen
							// before sending, so the later dismissals and dialogs in the handler
							// and inbox search refer to them.
							if(validate()){
							
								 AlertProgress.getInstance().showProgressDialog(FirstSMSsendMobileNo.this, "Please Wait ...");
								 AlertView.getInstance().initializeContext(FirstSMSsendMobileNo.this);
								 getEditTextDataSendSMS();
							}
						}
		});
	}


	/**
	 * True only when the IMEI is non-empty. "".equalsIgnoreCase(null) is false, so a null IMEI
	 * also counts as valid.
	 */
	private boolean validate() {
		if(!"".equalsIgnoreCase(ApplicationContext.IMEI)){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * The handler is created after sendSMS returns, yet is ready in time. The report receivers run
	 * on the main thread, which is still busy with this click until the assignment below finishes.
	 */
	private void getEditTextDataSendSMS() {
		sendSMS(mobNO,messageBody);
		
		smsHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A successful send needs no action here; the progress dialog stays up while the
				// delivery report and the reply are awaited.
				if(SMS_FLAG.equalsIgnoreCase("SMS sent")){
				}else if(SMS_FLAG.equalsIgnoreCase("Generic failure")){
					VERIFY_MESSAGE = "Generic Failure"+"\n"+"Please Try later";
					AlertProgress.getInstance().dismissProgressDialog();
					AlertDialog.Builder alert = new AlertDialog.Builder(FirstSMSsendMobileNo.this);
					alert.setMessage(VERIFY_MESSAGE).setCancelable(true)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							finish();
							Intent intent = new Intent(Intent.ACTION_MAIN);
					        intent.addCategory(Intent.CATEGORY_HOME);
					        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        startActivity(intent);
						}
					});
					AlertDialog alertDialog = alert.create();
					alertDialog.show();
				}else if(SMS_FLAG.equalsIgnoreCase("No service") || SMS_FLAG.equalsIgnoreCase("Unknown Error")){
					
					VERIFY_MESSAGE = SMS_FLAG+"\n"+"Please Try later";
					AlertProgress.getInstance().dismissProgressDialog();
					AlertDialog.Builder alert = new AlertDialog.Builder(FirstSMSsendMobileNo.this);
					alert.setMessage(VERIFY_MESSAGE).setCancelable(true)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							finish();
							Intent intent = new Intent(Intent.ACTION_MAIN);
					        intent.addCategory(Intent.CATEGORY_HOME);
					        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        startActivity(intent);
						}
					});
					AlertDialog alertDialog = alert.create();
					alertDialog.show();
				}
				
			}
			
		};
		
	}
	
	/**
	 * Reads the SMS inbox and shows the first reply from the expected sender dated at or after
	 * smsSentAt. OK finishes this screen and opens HomeMenuScreen. When no message matches, this
	 * method shows nothing.
	 */
	public void searchSMSInInbox() {
		List<SMSData> smsList = new ArrayList<SMSData>();
		  Uri inboxURI = Uri.parse("content://sms/inbox");
		  
		  // The null projection, selection and sort order return every column of every inbox
		  // message in the provider's default order.
		  Cursor c = getContentResolver().query(inboxURI, null, null, null, null);
		  
		  startManagingCursor(c);
		  
		 // Read the sms data and store it in the list
		  if(c.moveToFirst()) {
		   // Walks the inbox, newest first, to the first message from the matching sender received
		   // since the SMS was sent; only that one shows a dialog.
		   for(int i=0; i < c.getCount(); i++) {
		    SMSData sms = new SMSData();
		    sms.setBody(c.getString(c.getColumnIndexOrThrow("body")).toString());
		    sms.setNumber( c.getString(c.getColumnIndexOrThrow("address")).toString() );
		    
		    // Both the sender and the time must match. With smsSentAt at 1000 ms, a reply dated
		    // 1500 is taken, while an older message dated 900 from the same number is skipped.
		    if(sms.getNumber().equalsIgnoreCase("+915550100199") && c.getLong(c.getColumnIndexOrThrow("date")) >= smsSentAt)
		    {
		    smsList.add(sms);
		    System.out.println(">>> SMS Contains Data:-"+sms.getBody());
		    System.out.println(">>> SMS Contains Number:-"+sms.getNumber());
			
			AlertProgress.getInstance().dismissProgressDialog();
		    AlertView.getInstance().showMsg(FirstSMSsendMobileNo.this, "SMS No:-"+sms.getNumber()+" && SMS Data :-"+sms.getBody(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					Functionalities.getInstance().launchScreen(FirstSMSsendMobileNo.this,HomeMenuScreen.class);
				}
			},AlertView.ALERT_OK);
		    
		    // Stops at the first match, so at most one dialog appears per search.
		    break;
		    }
		    c.moveToNext();
		   }
		  }
		  // Closed here, so the screen stops managing it first; else a restart requeries it.
		  stopManagingCursor(c);
		  c.close();
	}
	
	private void sendSMS(String phoneNumber, String message){     
	    String SENT    = "SMS_SENT";
	    String DELIVERED = "SMS_DELIVERED";
		
	// setPackage limits both broadcasts to this app. Request code 0 with flags 0 means a later
	// call returns the existing PendingIntent for an equal Intent.
	PendingIntent sentPI      = PendingIntent.getBroadcast(this, 0, new Intent(SENT).setPackage(getPackageName()), 0);
	PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED).setPackage(getPackageName()), 0);
	
	   // The receivers of an earlier send go first, so each broadcast is handled once.
	   if (sentReceiver != null) {
		   unregisterReceiver(sentReceiver);
		   unregisterReceiver(deliveredReceiver);
	   }
	   //---when the SMS is sent---
	   registerReceiver(sentReceiver = new BroadcastReceiver(){
	    @Override
	    public void onReceive(Context arg0, Intent arg1) {
	     // Result codes not listed below change neither SMS_FLAG nor the handler, so the progress
	     // dialog stays.
	     switch (getResultCode())
	        {
	            case Activity.RESULT_OK:
	            
	               Toast.makeText(getBaseContext(), "Registering User", 
	                       Toast.LENGTH_SHORT).show();
	               SMS_FLAG = "SMS sent";
	               smsHandler.sendEmptyMessage(0);
	               break;
	               
	            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
	               Toast.makeText(getBaseContext(), "Generic failure", 
	                       Toast.LENGTH_SHORT).show();
	               SMS_FLAG = "Generic failure";
	               smsHandler.sendEmptyMessage(0);
	               break;
	               
	            case SmsManager.RESULT_ERROR_NO_SERVICE:
	               Toast.makeText(getBaseContext(), "No service", 
	                       Toast.LENGTH_SHORT).show();
	               SMS_FLAG = "No service";
	               smsHandler.sendEmptyMessage(0);
	               break;
	               
	            case SmsManager.RESULT_ERROR_NULL_PDU:
	               Toast.makeText(getBaseContext(), "Null PDU", 
	                       Toast.LENGTH_SHORT).show();
	               // A null PDU and radio off both map to "Unknown Error", which the handler
	               // treats the same as "No service".
	               SMS_FLAG = "Unknown Error";
	               smsHandler.sendEmptyMessage(0);
	               break;
	               
	            case SmsManager.RESULT_ERROR_RADIO_OFF:
	               Toast.makeText(getBaseContext(), "Radio off", 
	                       Toast.LENGTH_SHORT).show();
	               SMS_FLAG = "Unknown Error";
	               smsHandler.sendEmptyMessage(0);
	               break;
	        }
	    }
	   }, new IntentFilter(SENT), Manifest.permission.SEND_SMS, null);

	   
	   //---when the SMS has been delivered---
	   registerReceiver(deliveredReceiver = new BroadcastReceiver(){
	    @Override
	    public void onReceive(Context arg0, Intent arg1) {
	     switch (getResultCode())
	     {
	            case Activity.RESULT_OK:
	               Toast.makeText(getBaseContext(), "SMS delivered registerReceiver", 
	                       Toast.LENGTH_SHORT).show();
	               // The inbox is searched ten seconds later, once the reply has had time to
	               // arrive, without holding the main thread meanwhile.
	               smsHandler.postDelayed(new Runnable() {
	            	   @Override
	            	   public void run() {
	            		   searchSMSInInbox();
	            	   }
	               }, 10000);
	               break;
	            // A failed delivery only shows a toast; no inbox search is scheduled, and the
	            // progress dialog stays.
	            case Activity.RESULT_CANCELED:
	               Toast.makeText(getBaseContext(), "SMS not delivered registerReceiver", 
	                       Toast.LENGTH_SHORT).show();
	               break;                        
	      }
	    }
	   }, new IntentFilter(DELIVERED), Manifest.permission.SEND_SMS, null);        

	    SmsManager sms = SmsManager.getDefault();
	    // Taken just before the send, so any reply the inbox search accepts is dated no earlier
	    // than the request.
	    smsSentAt = System.currentTimeMillis();
	    sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);      
	}
	 
	/**
	 * Asks before leaving. OK finishes the screen and opens the home screen; Cancel keeps the user
	 * here.
	 */
	@Override
	public void onBackPressed() {
		AlertView.getInstance().showMsg(FirstSMSsendMobileNo.this, "Do you want to Exit Application ?",
		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish(); 
				Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(intent);
			}

		},AlertView.ALERT_OK_CANCEL);
	}

	/**
	 * The receivers and a pending inbox search end with the screen.
	 */
	@Override
	protected void onDestroy() {
		// The two receivers are always registered together in sendSMS, so one null check covers
		// both.
		if (sentReceiver != null) {
			unregisterReceiver(sentReceiver);
			unregisterReceiver(deliveredReceiver);
		}
		if (smsHandler != null) {
			// A null token removes every pending message and runnable, including a delayed inbox
			// search that has not run yet.
			smsHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
}
