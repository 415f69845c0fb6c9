/*
 * Shows a thank-you message, the PIN and photo instructions, then sends the user into the right
 * vehicle capture flow once permissions and location allow it. Proceed goes through
 * requestPermission on Android 6.0 and later, and straight to gotoNextScreen on older versions.
 * requestPermission is the single gate: it asks for camera, storage and both location permissions
 * together, or moves on when all are held. The result callback re-enters that gate after a grant,
 * or shows a snackbar that offers to ask again or to open app settings. gotoNextScreen resets the
 * shared capture values in ApplicationContext and picks a capture screen from the static vehicle
 * type flag or the intent's commercial type code. When no location is available it hands over to
 * statusCheck.
 */
package com.app.screens;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.generic.ApplicationContext;
import com.app.generic.GeneralScreen;
import com.app.ui_custom.CreateComponents;
import com.app.ui_custom.GoForCommercialVehicle;
import com.app.util_custom.Functionalities;
import com.app.util_custom.GPSTracker;
import com.app.util_custom.PermissionUtil;
import com.bajajallianz.iinspect.R;
import com.google.android.material.snackbar.Snackbar;

public class PreInspectionResultScreen extends GeneralScreen {

	/**
	 * Kept as a field because every snackbar anchors to it, so subOnCreate must run before any
	 * permission result is handled.
	 */
	LinearLayout maincontainer;
	//constant for vehicle type
	public static final String EXTRA_VEHICLE_TYPE_CODE = "EXTRA_VEHICLE_TYPE_CODE";
	/**
	 * A new tracker reference is fetched from GPSTracker.getInstance on every gotoNextScreen call.
	 */
	private GPSTracker tracker ;

	@Override
	protected String screenTitle() {
		return "Pre-Inspection Details";
	}

	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Runtime permission requests exist only from Android 6.0 (M) onward. Below that the
			// permissions come with the install, so the flow goes straight on.
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				requestPermission();
			}else{
				gotoNextScreen();
			}
		}
	};

	@Override
	protected View subOnCreate() {
		// maincontainer receives three children in order: the thank-you block, the PIN block and
		// the instructions block with the button.
		maincontainer = CreateComponents.getInstance().getStandardLinearLayout(this);
		LinearLayout stapLin2 = CreateComponents.getInstance().getStandardLinearLayout(this);
		// Created horizontal, then switched to vertical so the PIN label and the PIN number stack.
		LinearLayout stapLin3 = CreateComponents.getInstance().getStandardLinearLayoutHorizontal(this);
		stapLin3.setOrientation(LinearLayout.VERTICAL);
		LinearLayout mainConatiner = CreateComponents.getInstance().getStandardLinearLayout(this);

		TextView thankyoutextview = CreateComponents.getInstance().getStandardTextView("", this);
		thankyoutextview.setText("Thank you for providing the details");
		setMargin(thankyoutextview);

		TextView pinno = CreateComponents.getInstance().getStandardTextView("", this);
		pinno.setText("Your pre inspection number is ");
		setMargin(pinno);

		TextView pinno_mumber = CreateComponents.getInstance().getStandardTextViewNotMargin("", this);
		// PIN_NO is read once when the screen is built, so a later change is not shown until the
		// view is rebuilt.
		pinno_mumber.setText(ApplicationContext.PIN_NO);
		pinno_mumber.setTextColor(Color.BLUE);
		pinno_mumber.setTextSize(25);
		setMargin(pinno_mumber);

		TextView note = CreateComponents.getInstance().getStandardTextView("Note: Please read the instructions below carefully before you start clicking pictures of your vehicle.", this);
		note.setTextColor(Color.RED);
		setMargin(note);

		TextView instruction = CreateComponents.getInstance().getStandardTextView("", this);
		instruction.setText("Instructions:");
		setMargin(instruction);

		TextView step1 = CreateComponents.getInstance().getStandardTextView("", this);
		// Html.fromHtml turns the b tags into bold spans inside a single TextView.
		step1.setText(Html.fromHtml("<html><body>1. <b>Park your vehicle in open space with ample sunlight, preferably between 8am to 5pm.</b> Clicking pictures in low light can hamper image quality and clarity.</body></html>"));
		setMargin(step1);

		TextView step2 = CreateComponents.getInstance().getStandardTextView("", this);
		step2.setText("2. Turn on the camera flash.");
		setMargin(step2);

		TextView step3 = CreateComponents.getInstance().getStandardTextView("", this);
		step3.setText(Html.fromHtml("<html><body>3. Click pictures of your vehicle based on the visual instructions provided below. Ensure that there is a <b>minimum distance of 8 to 10 feet between the camera and the vehicle.</b></body></html>"));
		setMargin(step3);
		
		TextView step4 = CreateComponents.getInstance().getStandardTextView("", this);
		step4.setText("4. While clicking pictures, do not close the application midway or take calls (Unless Very Important).");
		setMargin(step4);

		TextView step5 = CreateComponents.getInstance().getStandardTextView("", this);
		step5.setText("5. After taking the picture, you will be given the option to either SAVE or DISCARD the captured image. In case the image is blurry, click on the DISCARD to reject the image.");
		setMargin(step5);

		TextView step6 = CreateComponents.getInstance().getStandardTextView("", this);
		step6.setText("6. Keep your previous insurance copy and vehicle registration card/RC book ready.");
		setMargin(step6);


		// The button gets its own centred layout params, while the text views use setMargin.
		Button button = CreateComponents.getInstance().getStandardButton("Proceed", btnListener, this);
		LinearLayout.LayoutParams deafultLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		deafultLayoutParam.setMargins(10, 10, 10, 10);
		deafultLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;

		stapLin2.addView(thankyoutextview);
		stapLin3.addView(pinno);
		stapLin3.addView(pinno_mumber);
		mainConatiner.addView(note);
		mainConatiner.addView(instruction);
		mainConatiner.addView(step1);
		mainConatiner.addView(step2);
		mainConatiner.addView(step3);
		mainConatiner.addView(step4);
		mainConatiner.addView(step5);
		mainConatiner.addView(step6);
		mainConatiner.addView(button, deafultLayoutParam);
		maincontainer.addView(stapLin2);
		maincontainer.addView(stapLin3);
		maincontainer.addView(mainConatiner);


		ScrollView scroll = CreateComponents.getInstance()
				.getStandardScrollViewVertical(this);
		scroll.addView(maincontainer);


		return scroll;
	}

	/**
	 * Replaces the view's layout params with wrap-content sizing and a margin of 10 pixels on
	 * every side. These are LinearLayout params, so they suit views added to a LinearLayout.
	 */
	private void setMargin(TextView textComponent) {
		LinearLayout.LayoutParams deafultLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		deafultLayoutParam.setMargins(10, 10, 10, 10);
		textComponent.setLayoutParams(deafultLayoutParam);
	}

	/**
	 * Re-run after every grant and by each retry snackbar, so the flow proceeds only once all four
	 * permissions are held.
	 */
	private void requestPermission() {
		if (!PermissionUtil
				.hasPermission(this, Manifest.permission.CAMERA)
				|| !PermissionUtil.hasPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				|| !PermissionUtil.hasPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION)
				|| !PermissionUtil.hasPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION)
				) {

			// Asks for all four permissions even if only one is missing. grantResults follows this
			// order: 0 is camera, 1 is storage, 2 is coarse location and 3 is fine location.
			// Request code 105 is matched in onRequestPermissionsResult.
			PermissionUtil.requestPermission(this, new String[] {
					Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION
			},105);
		} else {

			gotoNextScreen();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// After a grant it calls requestPermission again rather than gotoNextScreen, so the
		// permissions are checked afresh before moving on. Storage is checked with hasPermission
		// instead of its index.
		if (requestCode == 105) {
			// For permission group
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					&& grantResults[2] == PackageManager.PERMISSION_GRANTED
					&& grantResults[3] == PackageManager.PERMISSION_GRANTED) {
				requestPermission();
			} else {
				// Checked in a fixed order (camera, storage, coarse location, fine location), and
				// only the first permission that needs a rationale gets a snackbar. Both location
				// permissions share one message. If none of them needs a rationale, the settings
				// snackbar is shown instead.
				if (PermissionUtil.showRationale(this, Manifest.permission.CAMERA)) {

					snackBarRequestCameraPermission();
				} else if (PermissionUtil.showRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					snackBarRequestStoragePermission();
				} else if (PermissionUtil.showRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
					snackBarRequestLocationPermission();
				} else if (PermissionUtil.showRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
					snackBarRequestLocationPermission();
				} else {
					snackBarRedirectToSettings();
				}
			}
		}
	}

	/**
	 * LENGTH_INDEFINITE keeps the snackbar until its action is tapped or it is dismissed. The
	 * "package" URI built from this app's package name opens this app's own details page in
	 * settings.
	 */
	private void snackBarRedirectToSettings() {
		Snackbar.make(maincontainer,
				getResources().getString(R.string.required_permission_settings),
				Snackbar.LENGTH_INDEFINITE)
				.setAction(getResources().getString(
						R.string.action_redirect_settings),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent i = new Intent(
										Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								Uri uri = Uri.fromParts("package",
										getPackageName(), null);
								i.setData(uri);

								startActivityForResult(i, 100);

							}
						}).show();
	}

	/**
	 * Its retry action calls requestPermission, which asks again for every missing permission, not
	 * only the camera one.
	 */
	private void snackBarRequestCameraPermission() {
		Snackbar.make(maincontainer,
				getResources().getString(R.string.required_permission_camera),
				Snackbar.LENGTH_INDEFINITE)
				.setAction(
						getResources().getString(
								R.string.action_request_again),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								requestPermission();
							}
						}).show();
	}
	private void snackBarRequestStoragePermission() {
		Snackbar.make(maincontainer, getResources().getString(
						R.string.required_permission_external_storage),
				Snackbar.LENGTH_INDEFINITE)
				.setAction(
						getResources().getString(
								R.string.action_request_again),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								requestPermission();
							}
						}).show();
	}

	private void snackBarRequestLocationPermission() {
		Snackbar.make(maincontainer, getResources().getString(
						R.string.required_permission_location),
				Snackbar.LENGTH_INDEFINITE)
				.setAction(
						getResources().getString(
								R.string.action_request_again),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								requestPermission();
							}
						}).show();
	}


	/**
	 * Clears the title, the image count and the start and end times in ApplicationContext, so each
	 * capture run starts from zero.
	 */
	private void gotoNextScreen(){
		ApplicationContext.CURRENT_SREEN_TITLE = "";
		ApplicationContext.CAPTURED_NO_OF_IMAGES = 0;
		ApplicationContext.CAPTURE_STRAT_TIME = "";
		ApplicationContext.CAPTURE_END_TIME = "";
		tracker = GPSTracker.getInstance(this);

		// Only the outcome of canGetLocation decides the path; when it is false, control passes to
		// statusCheck.
		if (tracker.canGetLocation()) {
			// Getting latitude of the current location
			double latitude = tracker.getLatitude();

			// Getting longitude of the current location
			double longitude = tracker.getLongitude();

			try {
				// The null checks come first because equals is called on the flag itself.
				// VEHICLE_TYPE[0] opens the car capture screen and VEHICLE_TYPE[1] opens the
				// two-wheeler screen.
				if (SelfInspectionDetails.vehicleTypeFlag != null && SelfInspectionDetails.vehicleTypeFlag.equals(SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0])) {
					Functionalities.getInstance().launchScreen(this,FrontLEFTsideCaptureCar.class);
				}else if(SelfInspectionDetails.vehicleTypeFlag !=  null && SelfInspectionDetails.vehicleTypeFlag.equals(SelfInspectionPinGenerationScreen.VEHICLE_TYPE[1])){
					Functionalities.getInstance().launchScreen(this,TwoWheelrCapture1.class);
				}else{
					//handle the right launch process for the commercial vehicle code
					String vehType = this.getIntent().getStringExtra(EXTRA_VEHICLE_TYPE_CODE);
					if(vehType != null && !vehType.equals("")){
						new GoForCommercialVehicle(this).initTypes().handle(vehType);
					}
				}

			}catch(Exception e){
			}
		} else {
			// Can't get location.
			// GPS or network is not enabled.
			// Ask user to enable GPS/network in settings.
			statusCheck();
		}
	}

	/**
	 * Reached when no location is available. With the GPS provider off it asks the user to enable
	 * it. Otherwise it routes VEHICLE_TYPE[0] to the car flow, VEHICLE_TYPE[1] to the two-wheeler
	 * flow and any other flag to the commercial handler.
	 */
	public void statusCheck() {
		// The constant-first equals below lets a null flag fall to the commercial branch without a
		// NullPointerException.
		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is tested here; network location being on does not change the
		// outcome.
		if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
			buildAlertMessageNoGps();
		}
		else{
			try {

				if (SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0].equals(SelfInspectionDetails.vehicleTypeFlag)) {
					Functionalities.getInstance().launchScreen(this,FrontLEFTsideCaptureCar.class);
				}else if (SelfInspectionPinGenerationScreen.VEHICLE_TYPE[1].equals(SelfInspectionDetails.vehicleTypeFlag)) {
					Functionalities.getInstance().launchScreen(this,TwoWheelrCapture1.class);
				}else{
					// Commercial vehicles take their own flow, as in gotoNextScreen.
					String vehType = this.getIntent().getStringExtra(EXTRA_VEHICLE_TYPE_CODE);
					if(vehType != null && !vehType.equals("")){
						new GoForCommercialVehicle(this).initTypes().handle(vehType);
					}
				}

			}catch(Exception e){
			}
		}
	}

	/**
	 * setCancelable(false) stops the back key and outside taps from closing the dialog, so the
	 * user must pick Yes or No. Yes opens the system location settings, and No closes the dialog
	 * and leaves the user on this screen.
	 */
	private void buildAlertMessageNoGps() {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Your GPS seems to be disabled, you need to enable it.")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface d, int which) {
						d.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
