/*
 * Walks the user through a list of vehicle photo entries, one at a time. Each entry's instruction
 * and sample picture are shown. A tap on the picture checks runtime permissions and opens the
 * camera app on a file named from the PIN. A successful capture goes to SaveImageTask, whose
 * completion moves INDEX to the next entry. When the list as received runs out, a dialog about a
 * previous policy copy hands the list to GoForCommercialVehicle before the flow goes on; past the
 * last entry, ViewAndUploadImagesActivity starts. INDEX, IMG_ARR and fileUri are the shared state,
 * saved and restored when the screen is recreated.
 */
package com.app.screens;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.app.app_specific.image_upload.SaveImageTask;
import com.app.generic.ApplicationContext;
import com.app.generic.Constants;
import com.app.generic.GeneralScreen;
import com.app.ui_custom.CommercialCollection;
import com.app.ui_custom.CustomAlertDailog;
import com.app.ui_custom.GoForCommercialVehicle;
import com.app.util_custom.DateUtilities;
import com.app.util_custom.PermissionUtil;
import com.bajajallianz.iinspect.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Permission results for request code 105 come back through onRequestPermissionsResult, which
 * loops back into requestPermission.
 */
public class CommercialVehicleImagesActivity extends GeneralScreen implements ActivityCompat.OnRequestPermissionsResultCallback 
{
	private ScrollView scrollview_commercial_vehicle = null;
	private TextView	textview_photo_note 		= null;
	private ImageView	imageview_vehicle_image     = null;
	private Button button_skip_photo = null;

	/**
	 * Entries to photograph, read from the EXTRA_IMA_ARR extra; each entry gets its Uri as the
	 * user leaves it, or null when it is skipped.
	 */
	private ArrayList<CommercialCollection> IMG_ARR = null ;

	/**
	 * Position of the entry on screen; it moves past the last entry once the list is done, so
	 * reads in the step logic are guarded by INDEX < IMG_ARR.size().
	 */
	private int INDEX = 0 ;
	/**
	 * Size of the list as received; followExistingFlow compares it with the current size to tell
	 * whether the policy copy prompt has already added entries.
	 */
	private int EXISTING_SIZE = 0;

	public static final String EXTRA_IMA_ARR = "EXTRA_IMA_ARR" ;
	/**
	 * Uri of the file the camera was last told to write; onActivityResult uses only its last path
	 * segment.
	 */
	private Uri fileUri = null ;

	/**
	 * The policy copy dialog while it is showing and null otherwise, which lets
	 * showPreviousPolicyCopyMessage keep only one open at a time.
	 */
	private AlertDialog alertDialog = null;

	public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int CAMERA_VIDEO_CAPTURE_IMAGE_REQUEST_CODE = 101;

	public static final int REQ_WIDTH = 1024;
	public static final int REQ_HEIGHT = 768;
	public static final int IMAGE_QUALITY = 100;

	/**
	 * Title handed to GeneralScreen through screenTitle; updateScreenTitle(String) replaces it
	 * each time the entry changes.
	 */
	private String currentTitle = "";

	@Override
	protected View subOnCreate() 
	{
		// Inflated with no parent, so the scroll view's size is set here by hand to fill both
		// ways.
		View view = getInflater(this).inflate(R.layout.activity_commercial_vehicle_images,null);

		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		scrollview_commercial_vehicle = (ScrollView)view.findViewById(R.id.scrollview_commercial_vehicle);
		scrollview_commercial_vehicle.setLayoutParams(linearLayoutParams);

		textview_photo_note	=	(TextView)view.findViewById(R.id.textview_photo_note);
		imageview_vehicle_image	=	(ImageView)view.findViewById(R.id.imageview_vehicle_image);

		button_skip_photo = (Button)view.findViewById(R.id.button_skip_photo);

		//getting values for set
		IMG_ARR = getIntent().getParcelableArrayListExtra(EXTRA_IMA_ARR) ;

		// The extra must be present and non-empty: the next line reads entry 0, and this size
		// becomes the reference for followExistingFlow.
		EXISTING_SIZE = IMG_ARR.size() ;

		updateScreen(IMG_ARR.get(INDEX)) ;

		updateScreenTitle();

		Constants.TOTAL_NO_OF_IMAGES = EXISTING_SIZE;

		setfullwidth(imageview_vehicle_image);

		imageview_vehicle_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Runtime permissions exist only from Android 6.0 (M); older versions grant them
				// at install, so the camera opens at once.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					requestPermission();
				}
				else{
					launchCamera();
				}
			}
		});

		button_skip_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipping records a null Uri for this entry and advances exactly as a saved photo
				// would.
				goToNextLevel(null);
			}
		});

		return view;
	}

	@Override
	protected java.lang.String screenTitle() 
	{
		// Falls back to a fixed name before any entry title has been set.
		if(currentTitle == null)
			return "I-Inspect";
		
		return currentTitle;
	}

	private void updateScreen(CommercialCollection collection)
	{
		// The title is refreshed first, so the skip button's visibility matches the entry now
		// shown.
		updateScreenTitle();

		// The instruction text is HTML, so markup in it is rendered rather than shown raw.
		textview_photo_note.setText(Html.fromHtml(collection.getInstuction()));
		imageview_vehicle_image.setImageResource(collection.getResourceId());
	}

	private void updateScreenTitle()
	{
		// The bounds check matters because goToNextLevel calls this both before and after moving
		// INDEX, and INDEX can already be past the last entry.
		if(IMG_ARR != null && INDEX < IMG_ARR.size()) {
			ApplicationContext.CURRENT_SREEN_TITLE = IMG_ARR.get(INDEX).getTitle();
			updateScreenTitle(ApplicationContext.CURRENT_SREEN_TITLE);
		}
	}

	protected void updateScreenTitle(String currentTitle) 
	{
		this.currentTitle = currentTitle;
	
		updateTitleDynamically(this.currentTitle);
		// The skip button is offered only for the entry whose title matches this text, ignoring
		// case; for any other entry it is removed from the layout.
		if(ApplicationContext.CURRENT_SREEN_TITLE != null &&
				(ApplicationContext.CURRENT_SREEN_TITLE).equalsIgnoreCase("Under Carriage Side of Vehicle")){
			button_skip_photo.setVisibility(View.VISIBLE);
		}
		else{
			button_skip_photo.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() 
	{
		CustomAlertDailog.getInstance().showMsg(this, "Do you want to leave this screen ?", new CustomAlertDailog.CustomAlertViewListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed before finish so it is not left attached to the closing
				// screen.
				CustomAlertDailog.getInstance().dismisDailog();

				finish();
			}
		}, CustomAlertDailog.ALERT_OK_CANCEL);
	}

	private void requestPermission()
	{
		// All four permissions must be held before the camera opens; if any is missing, the whole
		// set is requested again under code 105.
		if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA) &&
			PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
				PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) &&
					PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
			launchCamera();
		} else {
			PermissionUtil.requestPermission(this,
					new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
					105);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// On a grant this calls requestPermission rather than launchCamera, so all four are
		// checked once more before the camera opens; storage is checked by asking PermissionUtil,
		// not by its grant result. On a denial the first permission whose rationale should be
		// shown picks the snackbar, tried as camera, then storage, then location; when none should
		// be shown, the only path left is the app settings screen.
		if (requestCode == 105) {
			// Request for camera, storage and location permissions.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
					grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
				// Permission has been granted.
				requestPermission();
			} else {
				// Permission request was denied.
				if (PermissionUtil.showRationale(this, Manifest.permission.CAMERA)) {
					snackBarRequestCameraPermission();
				}
				else if(PermissionUtil.showRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
					snackBarRequestStoragePermission();
				}
				else if(PermissionUtil.showRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
						PermissionUtil.showRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
				{
					snackBarRequestLocationPermission();
				}
				else {
					snackBarRedirectToSettings();
				}
			}
		}
	}

	/**
	 * Snack bar is used to redirect the user to app-settings to manually allow needed
	 * permission.
	 */
	private void snackBarRedirectToSettings() {
		// Stays until the user acts; the action opens this app's details page in system settings,
		// found by a package Uri built from the package name.
		Snackbar.make(scrollview_commercial_vehicle, this.getResources().getString(R.string.required_permission_settings),
				Snackbar.LENGTH_INDEFINITE)
				.setAction(this.getResources().getString(R.string.action_redirect_settings),
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								Uri uri = Uri.fromParts("package", getPackageName(), null);
								intent.setData(uri);
								startActivityForResult(intent, 100);
							}
						}).show();
	}

	private void snackBarRequestCameraPermission() {
		// The three request snackbars differ only in message; each action calls requestPermission,
		// which checks all four permissions again.
		Snackbar.make(scrollview_commercial_vehicle, this.getResources().getString(R.string.required_permission_camera),
				Snackbar.LENGTH_INDEFINITE)
				.setAction(this.getResources().getString(R.string.action_request_again),
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								requestPermission();
							}
						}).show();
	}

	private void snackBarRequestStoragePermission() {
		Snackbar.make(scrollview_commercial_vehicle, this.getResources().getString(R.string.required_permission_external_storage),
				Snackbar.LENGTH_INDEFINITE)
				.setAction(this.getResources().getString(R.string.action_request_again),
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								requestPermission();
							}
						}).show();
	}

	private void snackBarRequestLocationPermission() {
		Snackbar.make(scrollview_commercial_vehicle, this.getResources().getString(R.string.required_permission_location),
				Snackbar.LENGTH_INDEFINITE)
				.setAction(this.getResources().getString(R.string.action_request_again),
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								requestPermission();
							}
						}).show();
	}

	public void launchCamera()
	{

		// Refreshes the image total from the current list, which can have grown since onCreate.
		if(IMG_ARR != null && IMG_ARR.size()>0)
		{
			Constants.TOTAL_NO_OF_IMAGES = IMG_ARR.size();
		}

		// The PIN goes into every file name and into the save task, so capture stops here without
		// it.
		if(ApplicationContext.PIN_NO ==null || ApplicationContext.PIN_NO.equals(""))
		{
			CustomAlertDailog.getInstance().showMsg(CommercialVehicleImagesActivity.this, "Invalid PIN Number", null, CustomAlertDailog.ALERT_OK);
			return;
		}

		// Every capture goes into one "I-Inspect" folder in the app's own external files folder,
		// which needs no storage permission and which the FileProvider's paths cover.
		ApplicationContext.CURRENT_IMGE_FOLDER = getExternalFilesDir(null) + "/"+"I-Inspect"+"/";
		File mediaStorageDir = new File(ApplicationContext.CURRENT_IMGE_FOLDER);

		if (!mediaStorageDir.exists())
		{
			mediaStorageDir.mkdirs();
		}

		// File names count from 1: the first entry, INDEX 0, yields PIN_yyyyMMdd_hh_mm_ss_1.jpg.
		String name = generateFileNameImage(INDEX+1);
		final File mediaFile = new File(mediaStorageDir, name);

		// From Android 7.0 (N) a file Uri handed to another app throws, so the camera gets a
		// FileProvider content Uri with a read grant; older versions take the file Uri directly.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			fileUri = FileProvider.getUriForFile(this, "com.bajajallianz.iinspect.provider", mediaFile);
			if(fileUri != null)
			{
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
			}
		}
		else {
			fileUri = Uri.fromFile(mediaFile);
			if(fileUri != null)
			{
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from the camera request saves anything; a cancelled capture leaves
		// INDEX where it was, so the user can tap the picture again.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) 
			{
				try
				{
					// The global image counter is bumped before the save, so the task receives the
					// count that includes this photo.
					Constants.CURRENT_INDEX_OF_IMAGE = Constants.CURRENT_INDEX_OF_IMAGE + 1;
					// The save deletes the photo by its Uri's path, so it gets the file, not the
					// FileProvider's content Uri.
					uploadImage(Uri.fromFile(new File(ApplicationContext.CURRENT_IMGE_FOLDER, fileUri.getLastPathSegment())));

				}
				catch(Exception ex){ ex.printStackTrace();}
			}
		}
	}

	private void uploadImage(Uri uri)
	{
		// The file name passed is the Uri's last path segment, the name built in launchCamera,
		// alongside the PIN, a fresh timestamp, the image folder and the counter.
		SaveImageTask task = new SaveImageTask(this, uri, uri.getLastPathSegment(), ApplicationContext.PIN_NO
				, DateUtilities.getInstance().imageDateTimeImage(), new SaveImageTask.SaveImageListener() {

					@Override
					public void saveCompleted(int status, Uri capturedImageURI) 
					{
						// Only status 0 advances; any other status leaves the same entry on
						// screen.
						if(status == 0)
						{
							// move on to the next image as per index
							goToNextLevel(capturedImageURI);
						}
					}
				}, ApplicationContext.CURRENT_IMGE_FOLDER, Constants.CURRENT_INDEX_OF_IMAGE);

		task.execute();
	}
	

	/**
	 * @param capturedImageURI image URI
	 */
	private void goToNextLevel(Uri capturedImageURI)
	{
		// Updates the title for the entry being left; the bounds check inside keeps this harmless
		// once INDEX is past the end.
		updateScreenTitle();

		if(INDEX < IMG_ARR.size())
			IMG_ARR.get(INDEX).setImageUri(capturedImageURI) ;

		INDEX++ ;

		// Three outcomes follow the step: another entry to show, exactly the end where
		// followExistingFlow decides, or one past the end, which opens the review screen. Say 5
		// entries are received and 2 are added: INDEX 4 becomes 5 and entry 5 shows, 6 becomes 7
		// which equals the size, and followExistingFlow calls back with INDEX 7, which steps to 8
		// and opens the review screen.
		if(INDEX < IMG_ARR.size())
			updateScreen(IMG_ARR.get(INDEX));
		else if( IMG_ARR.size() == INDEX)
			followExistingFlow(capturedImageURI);
		else {
			startActivity(new Intent(CommercialVehicleImagesActivity.this, ViewAndUploadImagesActivity.class));
			finish() ;
		}
	}

	/**
	 *
	 * @param capturedImageURI image URI
	 */
	private void followExistingFlow(Uri capturedImageURI)
	{
		// Equal sizes mean the received list has just been finished with nothing added yet, so the
		// policy copy question is asked; otherwise the added entries are also done and the
		// recursive call steps past the end.
		if(EXISTING_SIZE == IMG_ARR.size())
			showPreviousPolicyCopyMessage(capturedImageURI);
		else
			goToNextLevel(capturedImageURI);
	}
	
	private void showPreviousPolicyCopyMessage(final Uri imageUri)
	{
		// Steps INDEX back to the last entry, so the goToNextLevel call made by either answer
		// lands on the old end again and, if the list has grown, shows the first added entry.
		INDEX = INDEX - 1;
		try
		{
			LayoutInflater layoutInflater	=	getLayoutInflater();
			View  view	=	layoutInflater.inflate(R.layout.custom_dialog_two_buttons, null);

			TextView headingView = (TextView)view.findViewById(R.id.textview_dialog_heading);
			headingView.setText("I-Inspect");

			TextView	textView			 = 	(TextView)	view.findViewById(R.id.textview_custom_dailog_message);

			Button btn_cancel = (Button)view.findViewById(R.id.btn_choose_dialog_cancel);
			// Only the two text answers are offered; the cancel button is hidden, though still
			// wired to dismiss.
			btn_cancel.setVisibility(View.GONE);
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(alertDialog != null && alertDialog.isShowing())
					{
						alertDialog.dismiss();
						alertDialog = null;
					}
				}
			});

			textView.setText("Do you have previous policy copy ? If yes then please take picture of Previous Policy.");

			TextView textView_negetive = (TextView)view.findViewById(R.id.textview_custom_dailog_cancel);
			textView_negetive.setText(this.getResources().getString(R.string.image_selection_no));
			// No passes the list only to addSelfieIntoCommList before advancing.
			textView_negetive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(alertDialog != null && alertDialog.isShowing())
					{
						alertDialog.dismiss();
						alertDialog = null;
					}

					GoForCommercialVehicle.addSelfieIntoCommList(IMG_ARR);
					goToNextLevel(imageUri);
				}
			});

			TextView textview_positive = (TextView) view.findViewById(R.id.btn_custom_dailog_ok);
			textview_positive.setText(this.getResources().getString(R.string.image_selection_yes));
			// Yes passes the list to addPolicyCopyIntoCommList first, then to the same selfie
			// call, then advances.
			textview_positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(alertDialog != null && alertDialog.isShowing())
					{
						alertDialog.dismiss();
						alertDialog = null;
					}
					GoForCommercialVehicle.addPolicyCopyIntoCommList(IMG_ARR);
					GoForCommercialVehicle.addSelfieIntoCommList(IMG_ARR);
					goToNextLevel(imageUri);
				}
			});
			AlertDialog.Builder alert	=	new AlertDialog.Builder(this);
			alert.setView(view);
			// Not cancelable, so the back key cannot close it and the flow waits for an answer.
			alert.setCancelable(false);

			// A dialog already held is not replaced, so repeated calls do not stack dialogs.
			if(alertDialog == null) {
				alertDialog = alert.create();
				alertDialog.show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * generating a file name with date and index !
	 *
	 * @param index current index of image !
	 *
	 * @return imaage name !
	 */
	private String generateFileNameImage(int index)
	{
		// The timestamp comes from currentTimeAndDate, whose dots and dash become underscores.
		return ApplicationContext.PIN_NO +"_"+ currentTimeAndDate() + "_"+ index + ".jpg";
	}

	/**
	 * generated a date when image is capture !
	 *
	 * @return date when image is capture !
	 */
	private String imageDateTimeImage()
	{
		Date temp = Calendar.getInstance().getTime();
		// Keeps the dots and dash of the pattern, unlike the file-name timestamps; hh is the
		// 12-hour hour.
		SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy-hh.mm.ss");
		return df.format(temp);
	}

	/**
	 * generating time and date
	 *
	 * @return date_time and date !
	 */
	@SuppressLint ("SimpleDateFormat")
	private String currentTimeAndDateImage()
	{
		Date temp = Calendar.getInstance().getTime();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
		// Both replace calls turn the pattern's separators into underscores, leaving only digits
		// and underscores.
		return df.format(temp).replace('.', '_').replace('-', '_');
	}

	/**
	 * generating a file name with date and index !
	 *
	 * @param index image index !
	 *
	 * @return image nanme !
	 */
	private String generateFileName(int index)
	{
		// Builds the same name as generateFileNameImage for the same index and second.
		return ApplicationContext.PIN_NO +"_"+ currentTimeAndDate() + "_"+ index + ".jpg";
	}

	/**
	 * generated a date when image is capture !
	 *
	 * @return Image date !
	 */
	private String imageDateTime()
	{
		Date temp = Calendar.getInstance().getTime();
		SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy-hh.mm.ss");
		return df.format(temp);
	}

	/**
	 * generating time and date
	 *
	 * @return date_time for the image !
	 */
	@SuppressLint ("SimpleDateFormat")
	private String currentTimeAndDate()
	{
		Date temp = Calendar.getInstance().getTime();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
		// Both file-name builders take their timestamp from here.
		return df.format(temp).replace('.', '_').replace('-', '_');
	}


	/**
	 * Worked case, a 4000 by 3000 photo against 1024 by 768: halves are 2000 and 1500, and 1500 /
	 * 2 = 750 is not above 768, so the first loop stops at 2. Pixels are 12,000,000 / 2 =
	 * 6,000,000 against a cap of 1,572,864; doubling gives 4 with 3,000,000, then 8 with
	 * 1,500,000, so 8 is returned.
	 */
	public static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight )
	{
		final int height = options.outHeight;
		final int width = options.outWidth;
		// Starts at 2, so an image already within the requested size still returns 2.
		int inSampleSize = 2;

		if ( height > reqHeight || width > reqWidth )
		{

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			inSampleSize = 2;
			// First doubles while both half-dimensions stay above the request.
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth)
			{
				inSampleSize *= 2;
			}

			// Then caps the decoded pixel count: totalPixels tracks width*height/inSampleSize and
			// is halved on each further doubling.
			long totalPixels = width * height / inSampleSize;

			// keep halving until the pixel count is within twice the requested size
			final long totalReqPixelsCap = reqWidth * reqHeight * 2;

			while (totalPixels > totalReqPixelsCap)
			{
				inSampleSize *= 2;
				totalPixels /= 2;
			}

		}

		return inSampleSize;
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) 
	{
		super.onSaveInstanceState(savedInstanceState);
		// The step reached, the list as it now stands (it grows after the policy copy prompt) and
		// the photo the camera is writing, so that a screen recreated while the camera app is in
		// front saves that photo and carries on from the same step.
		savedInstanceState.putInt("index", INDEX);
		savedInstanceState.putParcelableArrayList("img_arr", IMG_ARR);
		savedInstanceState.putParcelable("file_uri", fileUri);
		// A missing PIN skips only its own key; the index, list and Uri are already saved.
		if(ApplicationContext.PIN_NO == null || ApplicationContext.PIN_NO.equals("")) return;
		
		savedInstanceState.putString("pin_Number", ApplicationContext.PIN_NO);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState == null)
			return;
		
		// The entry at the restored INDEX is redrawn from the restored list, not from the intent
		// extra.
		INDEX = savedInstanceState.getInt("index");
		IMG_ARR = savedInstanceState.getParcelableArrayList("img_arr");
		fileUri = savedInstanceState.getParcelable("file_uri");
		updateScreen(IMG_ARR.get(INDEX));

		// The global PIN is replaced only when one was saved.
		if(savedInstanceState.getString("pin_Number") != null)
			ApplicationContext.PIN_NO = savedInstanceState.getString("pin_Number");
	}
	
	protected LayoutInflater getInflater(Context defaultContext)
	{
		// Returns the system inflater for the given context.
		return (LayoutInflater)defaultContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private void setfullwidth(ImageView imageView)
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)imageView.getLayoutParams();

		// Both sides come from the screen width, giving a 5:7 portrait box; on a 1080-pixel-wide
		// screen that is 540 by 756.
		params1.width 	= (displayMetrics.widthPixels * 50) /100;
		params1.height 	= (displayMetrics.widthPixels * 70) /100;

		imageView.setLayoutParams(params1);
	}
}
