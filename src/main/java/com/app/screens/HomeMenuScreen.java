/*
 * Builds the home menu from three parts: an optional banner counting photos still waiting to
 * upload, a welcome line made from the stored name, and a two-item icon grid. Tapping a grid item
 * plays a fade and then a zoom animation before the chosen screen opens. The indexClicked field
 * carries the tapped position from the grid click to the animation listener, which tells the two
 * animations apart by identity. When claim document images are pending, building the screen also
 * restarts the internet connection service. Two private methods chain SOAP calls: first vehicle
 * make lists are loaded into ApplicationContext, then pin details are fetched, which opens
 * SelfInspectionDetails on success.
 */
package com.app.screens;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.app_specific.GridviewAdapter;
import com.app.app_specific.image_upload.ImageDatabase;
import com.app.auto_upload.InternetConnectionService;
import com.app.generic.ApplicationContext;
import com.app.generic.GeneralScreen;
import com.app.generic.StringObject10;
import com.app.generic.UploadDocBackgroundService;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponents;
import com.app.util_custom.Functionalities;
import com.app.util_custom.database.DataBaseManager;
import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.SoapResponseInfo;
import com.app.web_service.WebServiceContants;
import com.app.web_service_specific_xmls.GetPinDetailsXML;
import com.app.web_service_specific_xmls.GetVehicleMakeXML;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class HomeMenuScreen extends GeneralScreen implements
		Animation.AnimationListener {

	/**
	 * Labels and icons are parallel arrays read by the same index, so both must keep the same
	 * length and order. screenTabs is sized from the labels.
	 */
	private static final String[] IMAGE_LABELS = new String[] {
			"View Pre-Inspection Status",
			"Contact Us" };
	
	private static final int[] imageIDsON = new int[] {
		    R.mipmap.motor_claim,
			R.mipmap.conduct_survey
			
			};
	
	/**
	 * Holds each grid tile by position so the animation code can find the tile that was tapped.
	 */
	private View [] screenTabs = new View[IMAGE_LABELS.length];
	private Animation animationFade;
	private Animation animationBounce;
	/**
	 * Position of the last tapped tile. It is written by tabPressEvent and read in onAnimationEnd
	 * after both animations have run.
	 */
	private int indexClicked=0;
	
	public static final String OTP_EXTRA="OPT_EXTRA";
	public static final String MOBILE_NO_EXTRA="MOBILE_NO_EXTRA";
	private String otpExtra,mobileNoExtra;
	private TextView info;
	
	/**
	 * The menu shows no title: screenTitle returns null and subShowTitleBar returns false.
	 */
	@Override
	protected String screenTitle() {
		return null;
	}

	@Override
	protected boolean subShowTitleBar() {
		return false;
	}

	@Override
	protected View subOnCreate() {
		ApplicationContext.APP_ALIVE=true;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		
		animationFade = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		animationFade.setAnimationListener(this);
		animationBounce = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
		animationBounce.setAnimationListener(this);
		
	    LinearLayout main =  CreateComponents.getInstance().getStandardLinearLayout(this);
		
		// Either extra is null when the starting intent does not carry it.
		otpExtra=getIntent().getStringExtra(OTP_EXTRA);
		mobileNoExtra=getIntent().getStringExtra(MOBILE_NO_EXTRA);
		ImageDatabase db=new ImageDatabase(this);
		int count=db.getImageCount();
		// The banner and an 8-pixel-high spacer are added only when at least one image is stored.
		// With zero images the grid is the first view.
		if(count>0){
			main.addView(getImageContainer(db.getImageCount()));
			LinearLayout ll=new LinearLayout(this);
			ll.setLayoutParams(new LinearLayout.LayoutParams(0, 8));
			main.addView(ll);
		}

		
		TextView textView=(TextView)findViewById(R.id.welcomeLabel);;
		try{
		String firstName=DataBaseManager.getInstance(this).getData("first_name");
		String last=DataBaseManager.getInstance(this).getData("last_name");
		// A null first name gives plain "Welcome"; otherwise first and last names are joined with
		// spaces, so a null last name would show as the text null. Any exception from the lookup
		// also falls back to "Welcome".
		if(firstName==null){
			last="Welcome";
		}else{
			last="Welcome "+firstName+" "+last;
		}
		textView.setText(last);
		}catch (Exception e) {
			textView.setText("Welcome");
		}
		textView.setVisibility(View.VISIBLE);
		

		GridviewAdapter gridAdapter = new GridviewAdapter(this);

		// Every grid cell gets wrap-content width and a fixed height of 150 pixels.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 150);
		gridAdapter.setGeneralLP(lp);

		for (int i = 0; i < IMAGE_LABELS.length; i++) {
			
			// Tiles get no click listener of their own, because taps arrive through the grid's
			// item click below.
			LinearLayout llComp = addEntity(this, IMAGE_LABELS[i],
					 imageIDsON[i],i, null);

			screenTabs[i] = llComp;
			gridAdapter.addToGrid(llComp);
		}

		GridView gv = gridAdapter.generateGrid(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) 
			{
				tabPressEvent(position);
			}

		});
		main.addView(gv);
			
		ImageDatabase db1=new ImageDatabase(this);
		// When claim document images are pending, any scheduled alarm is cancelled first and the
		// service is then started directly with the "ACTIVITY" source.
		if(db1.getClaimDocImageCount()>0){
			InternetConnectionService.cancelAlarm(this);
			InternetConnectionService.startService(this,"ACTIVITY");
		}

		return main;
	}


	/**
	 * Shows a progress dialog on the calling thread, then runs the getPinDetails SOAP request on a
	 * new thread so the network call does not block the UI.
	 */
	private void getPinDetailsWebCall(final String OTP,final String mobileNo){
		AlertProgress.getInstance().showProgressDialog(this,
				"Get Pin Details ...");
		AlertView.getInstance().initializeContext(
				this);

		new Thread() {
			public void run() {
				try {
					String xml = GetPinDetailsXML.getXML(OTP, mobileNo);
					CommunicationWorkerSoapXML communication = new CommunicationWorkerSoapXML(
							WebServiceContants.URL_IPINNEWAPI, xml,
							"BagicGenWap2", "getPinDetails",
							CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV);
					SoapResponseInfo result = communication.communicate();
					String responseCode = result.getParam("pErrorCode_out");
					// An error code of "0" means success: the whole response is handed to
					// SelfInspectionDetails through its static field before that screen opens. A
					// missing code makes equalsIgnoreCase throw, which leads to the generic
					// connection message below.
					if(responseCode.equalsIgnoreCase("0")){
					SelfInspectionDetails.getPinDtlsResponce = result;
					Functionalities.getInstance().launchScreen(
							HomeMenuScreen.this, SelfInspectionDetails.class);
					}else{
						AlertView.getInstance().showMsg(HomeMenuScreen.this, "Responce Error!", null, AlertView.ALERT_OK);
					}
				} catch (Exception e) {
					e.printStackTrace();
					AlertView.getInstance()
							.showMsg(
									"Oops! Could not load content. Please check your connection and refresh.",
									null, AlertView.ALERT_OK);

				} finally {
					// Runs after success, error response and exception alike, so the progress
					// dialog is dismissed in every case.
					AlertProgress.getInstance().dismissProgressDialog();
					System.gc();
				}
			}
		}.start();
	}


	/**
	 * Loads both vehicle make lists first and only then requests pin details with the same OTP and
	 * mobile number.
	 */
	private void getVehicleMakeDtlsWebCall(final String OTP,final String mobileNo){
		
		GetVehicleMakeXML.getVehicleList(this,
				ApplicationContext.GEN_WEB_SERV_FLAG[0], "", new GetVehicleMakeXML.getAllDataLoaderCallback() {
					
					@Override
					public void onAllDataLoad(SoapResponseInfo result) {
						
						System.out.println(">>> get_vehicle_makeResponce :-" + result.getSoapObject().toString());

						Object[] fourwheeler = result.getListObject("p1801VehicleMakeList_inout",result.getSoapObject());
						
						Object[] twowheeler = result.getListObject("p1802VehicleMakeList_inout",result.getSoapObject());
						
						// Both static lists are replaced rather than cleared, so earlier results
						// are dropped each time this callback runs.
						ApplicationContext.GEN_VEHICLE_MAKE_LIST = new ArrayList<StringObject10>();
						ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER = new ArrayList<StringObject10>();
						
						SoapObject soapOBJ = null;
						int i = 0,j = 0;	
						
						for (i = 0; i < fourwheeler.length; i++) {
							soapOBJ = (SoapObject) fourwheeler[i];
							StringObject10 vehicleMake = new StringObject10();
							// Each response field named in parmField is copied into the
							// StringObject10 slot one above its array index, so parmField[0] fills
							// slot 1 and parmField[2] fills slot 3.
							for (j = 0; j < vehicleMake.parmField.length; j++) {
								vehicleMake.setParmaField(j + 1, result.getParam(
										vehicleMake.parmField[j], soapOBJ));
							}
								ApplicationContext.GEN_VEHICLE_MAKE_LIST.add(vehicleMake);
						}
						
						System.out.println(">>>ApplicationContext.GEN_VEHICLE_MAKE_LIST size :- " +ApplicationContext.GEN_VEHICLE_MAKE_LIST.size());
					
						for (i = 0; i < twowheeler.length; i++) {
							soapOBJ = (SoapObject) twowheeler[i];
							StringObject10 vehicleMake = new StringObject10();
							for (j = 0; j < vehicleMake.parmField.length; j++) {
								vehicleMake.setParmaField(j + 1, result.getParam(
										vehicleMake.parmField[j], soapOBJ));
							}
							ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.add(vehicleMake);
						}
						System.out.println(">>>ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER size :- " +ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.size());

						// getPinDetailsWebCall opens a progress dialog, so it is posted to the UI
						// thread whichever thread delivers this callback.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								getPinDetailsWebCall(OTP, mobileNo);
							}
						});
						
						
						
					}
				});
	}

	/**
	 * Starts only the fade on the tapped tile. The rest of the sequence and the navigation happen
	 * in onAnimationEnd.
	 */
	private void tabPressEvent(int position) {
		indexClicked=position;
		screenTabs[indexClicked].startAnimation(animationFade);
	}

	private LinearLayout addEntity(Context con, String name, int imageONid, int tabIndex, View.OnClickListener onActionListener) {
		LinearLayout llRoot = (LinearLayout) LayoutInflater.from(con).inflate(R.layout.main_screen_icon_tab,null );
		// Indexes 0 and 1 get distinct backgrounds; any other index keeps the layout's default
		// background.
		if(tabIndex==0){
			llRoot.findViewById(R.id.mainScreenTabContainer).setBackgroundResource(R.mipmap.icon_background_o);
		}else if(tabIndex==1){
			llRoot.findViewById(R.id.mainScreenTabContainer).setBackgroundResource(R.mipmap.icon_background_sb);
		}
		((TextView) llRoot.findViewById(R.id.mainScreenTabTxt)).setText(name);
		((ImageView) llRoot.findViewById(R.id.mainScreenTabImage))
				.setImageResource(imageONid);
		// A listener is attached only when one is given, and this screen always passes null.
		if (null != onActionListener) {
			llRoot.setOnClickListener(onActionListener);
		}

		return llRoot;
	}
	

	@Override
	public void onAnimationEnd(Animation animation) {
		// When the fade ends, the bounce starts on the same tile. When the bounce ends, the tile's
		// animation is cleared and index 0 opens ViewPreInspectionStatus while index 1 opens
		// ContactUsScreen.
		if(animation == animationBounce){
			screenTabs[indexClicked].setAnimation(null);
			if(indexClicked==0){
				Functionalities.getInstance().launchScreen(
						this, ViewPreInspectionStatus.class);
			}
			else if(indexClicked==1){
				Functionalities.getInstance().launchScreen(
						this, ContactUsScreen.class);
			}
		}else if(animation == animationFade){
			screenTabs[indexClicked].startAnimation(animationBounce);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Builds the pending-upload banner: a 40x40 sync button pinned to the right and red text
	 * showing the count passed in. For example, 3 gives "3 photos waiting to upload". The text
	 * view is kept in the info field.
	 */
	private  View getImageContainer(int count){
		RelativeLayout relativeLayout=new RelativeLayout(this);
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 1, 0, 1);
		relativeLayout.setLayoutParams(lp);
		relativeLayout.setPadding(20, 5, 20, 5);
		relativeLayout.setBackgroundColor(0x33336699);
		
		Button button=new Button(this);
		button.setBackgroundResource(R.mipmap.sync);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping sync queues UploadDocBackgroundService work, with the
				// InternetConnectionService flag extra set to its activity value.
				UploadDocBackgroundService.enqueueWork(HomeMenuScreen.this, new Intent(HomeMenuScreen.this, UploadDocBackgroundService.class)
						.putExtra(InternetConnectionService.FLAG, InternetConnectionService.FLAG_ACTIVITY));
			}
		});
		
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(40, 40);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		relativeLayout.addView(button, lp2);
		
		info=new TextView(this);
		info.setPadding(10, 10, 20, 10);
		info.setTextSize(18);
		info.setText(count + " photos waiting to upload");
		info.setTextColor(Color.RED);
		
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.ALIGN_LEFT, button.getId());
		
		info.setLayoutParams(lp3);
		relativeLayout.addView(info);
		
		return relativeLayout;
	}
	/**
	 * This override does nothing, so the banner count is not refreshed when the screen resumes.
	 */
	@Override
	protected void subOnResume() {
	}

	@Override
	public void onBackPressed() {
		// Exiting needs confirmation. On OK the activity finishes and a HOME intent in a new task
		// brings the launcher to the front.
		AlertView.getInstance().showMsg(this, "Do you want to Exit Application ?", new  DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
			}
		}, AlertView.ALERT_OK_CANCEL);
	}
	
	@Override
	protected boolean showLoggedInAsTitle() {
		return false;
	}
}
