/*
 * Shows the login screen, where a user either enters an OTP or switches to new-user registration;
 * each toggle of the switch replaces the content of one inner table. On creation it also restarts
 * the upload service when claim document images are still pending. After a short delay it may ask
 * OnePlus users to exempt the app from battery optimization, and a flag stored under
 * DB_BATTERY_KEY stops that prompt from returning once it is skipped or already granted. It also
 * confirms exit on back, forwards permission callbacks to MarshMallowPermission and uploads the
 * GPS position after a matching activity result.
 */
package com.app.screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;

import com.app.app_specific.image_upload.ImageDatabase;
import com.app.auto_upload.InternetConnectionService;
import com.app.generic.ApplicationContext;
import com.app.generic.GeneralScreen;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponentTableConstruct;
import com.app.ui_custom.CreateComponents;
import com.app.ui_custom.MySwitch;
import com.app.util_custom.Functionalities;
import com.app.util_custom.GPSTracker;
import com.app.util_custom.MarshMallowPermission;
import com.app.util_custom.database.DataBaseManager;
import com.app.web_service_specific_xmls.PinLatitudeLongitudeXML;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;

import java.util.ArrayList;
import java.util.List;

public class OTPFillScreen extends GeneralScreen implements RuntimePermissionListener {

	/**
	 * Inner table whose children are replaced by the OTP or registration form; the OTP form clears
	 * it before adding its own views.
	 */
	private TableLayout container;

	/**
	 * Serves as both the database key and the stored value; the prompt is suppressed only when the
	 * value read back equals this string.
	 */
	public static final String DB_BATTERY_KEY = "DB_BATTERY_KEY";

	/**
	 * Reacts to the switch at the top of the screen; isNewUser decides which form fills container
	 * and which title is shown.
	 */
	private MySwitch.OnChangeAttemptListener toggleListener = new MySwitch.OnChangeAttemptListener() {
		@Override
		public void onChangeAttempted(boolean isNewUser, CharSequence desc) {
			// The new-user path launches the registration screen and also puts the registration
			// form into container.
			if (isNewUser) {
				Functionalities.getInstance().launchScreen(OTPFillScreen.this, RegistrationScreenClass.class);
				new RegistrationScreenClass(OTPFillScreen.this).addRegistrationLayout(container);
				setScreenTitle("New User Registration");

			} else {
				new OTPScreenClass(OTPFillScreen.this).addOTPAvailableLayout(container);
				setScreenTitle("Have an OTP ");
			}
		}
	};

	/**
	 * Status codes that follow the delimiter in the validateOTP reply; OTPScreenClass sends only
	 * the two PGNR codes on to the PIN details call, and every other status opens the home menu.
	 */
	public static final String PIN_STATUS_PGNR_PNDNG = "PGNR_PNDNG";
	public static final String PIN_STATUS_PGNR_ALTD = "PGNR_ALTD";
	public static final String PIN_STATUS_DOC_PENDING = "DOC_PNDNG";
	public static final String PIN_STATUS_PIN_ONHOLD = "PIN_ONHOLD";
	public static final String PIN_STATUS_PIN_APPRD = "PIN_APPRD";
	public static final String PIN_STATUS_PIN_RJTD = "PIN_RJTD";
	public static final String PIN_STATUS_PIN_CLS = "PIN_CLS";
	/**
	 * Separator between the OTP result flag and the PIN status in the validateOTP reply, e.g.
	 * Y~PIN_APPRD.
	 */
	public static final String DELIMITER = "~";

	@Override
	protected View subOnCreate() {

		// Builds three nested tables: layout is the scrolled root, containerLayout holds the
		// switch, and container below it holds the swappable form, which starts as the OTP form.
		TableLayout layout = CreateComponentTableConstruct.getInstance().createStandardTable(OTPFillScreen.this);

		TableLayout containerLayout = CreateComponentTableConstruct.getInstance().addStandardTable(OTPFillScreen.this, layout, new int[]{0, 0, 0, 0});
		containerLayout.addView(new MySwitch(OTPFillScreen.this, toggleListener));

		container = CreateComponentTableConstruct.getInstance().addStandardTable(OTPFillScreen.this, containerLayout, new int[]{0, 0, 0, 0});

		new OTPScreenClass(OTPFillScreen.this).addOTPAvailableLayout(container);



		ScrollView scrollView = CreateComponents.getInstance().getStandardScrollViewVertical(OTPFillScreen.this);
		scrollView.addView(layout);


		// The battery prompt is posted 200 ms later instead of being shown now, and it runs only
		// on API levels above M.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
					doNotBatteryOptimize();
				}
			}
		}, 200);

		// When claim document images are still stored locally, the alarm is cancelled first and
		// the upload service is then started directly with the ACTIVITY source.
		ImageDatabase imageDatabase = new ImageDatabase(OTPFillScreen.this);
		if (imageDatabase.getClaimDocImageCount() > 0) {
			InternetConnectionService.cancelAlarm(OTPFillScreen.this);
			InternetConnectionService.startService(OTPFillScreen.this, "ACTIVITY");
		}
		return scrollView;
	}

	//UPDATE OPTIMIZE WHITE LIST
	private void doNotBatteryOptimize() {
		// Skips the prompt once the flag is stored; the callback does nothing, so no further step
		// follows the dialog here.
		String value = DataBaseManager.getInstance(this).getData(DB_BATTERY_KEY);
		if (value == null || !value.equals(DB_BATTERY_KEY)) {
			showDialogUI(this, new Runnable() {
				@Override
				public void run() {
					Log.v("", "");
				}
			});
		}
	}

	/**
	 * Only OnePlus devices get the prompt, and only when context is an Activity, because the flag
	 * is rechecked and the dialog shown on its UI thread. Other makes run callback at once, while
	 * a non-Activity context on a OnePlus device runs nothing.
	 */
	public static void showDialogUI(final Context context, final Runnable callback) {
		if (Build.MANUFACTURER.equals("OnePlus")) {
			if ((context instanceof Activity)) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String value = DataBaseManager.getInstance(context).getData(DB_BATTERY_KEY);
						if (value == null || !value.equals(DB_BATTERY_KEY)) {
							showDialog(context, callback);
						} else {
							callback.run();
						}
					}
				});
			}
		} else {
			callback.run();
		}

	}

	/**
	 * On M and above, Optimize opens the battery settings without running callback, while Skip
	 * stores the flag so the prompt never returns and then runs callback. Below M, callback runs
	 * directly.
	 */
	private static void showDialog(final Context context, final Runnable callback) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			AlertView.getInstance().showMsg(context, "Kindly select \"Don't Optimize\" option to proceed.", new String[]{"Optimize", "Skip"}, new ArrayList<OnClickListener>() {
				{
					add(new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							goToOptimizeBattery(context);
						}
					});
					add(new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DataBaseManager.getInstance(context).addData(DB_BATTERY_KEY, DB_BATTERY_KEY);
							callback.run();
						}
					});
				}
			});
		} else {
			callback.run();
		}
	}


	/**
	 * If the app is already exempt, the flag is stored instead. The settings screen opens only
	 * when some activity resolves the intent, and any exception is only printed.
	 */
	private static void goToOptimizeBattery(Context context) {
		try {
			PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
					Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
					if (context.getPackageManager().resolveActivity(intent, 0) != null) {
						context.startActivity(intent);
					}
				} else {
					DataBaseManager.getInstance(context).addData(DB_BATTERY_KEY, DB_BATTERY_KEY);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * screenTitleTV may still be null, so the title is set only when both it and title exist.
	 */
	private void setScreenTitle(String title) {
		if (screenTitleTV != null && title != null) {
			screenTitleTV.setText(title);
		}
	}

	/**
	 * On confirm, the activity finishes and the home launcher starts in a new task, so the user
	 * leaves the app instead of returning to an earlier screen.
	 */
	@Override
	public void onBackPressed() {
		AlertView.getInstance().showMsg(OTPFillScreen.this, "Do you want to Exit Application ?", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int arg1) {

				OTPFillScreen.this.finish();

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}, AlertView.ALERT_OK_CANCEL);
	}

	@Override
	protected String screenTitle() {
		// Starts blank; setScreenTitle fills it in when the switch changes.
		return "";
	}

	/**
	 * Reads the tracker's current coordinates and sends them as strings together with the active
	 * PIN_NO.
	 */
	private static void uploadLocation(Context context) {
		ProgressDialog progressDialog = AlertProgress.getInstance().showProgressDialog(context, "Retreiving GPS Location.....");
		GPSTracker gpsTracker = GPSTracker.getInstance(context);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		double latitude = gpsTracker.getLatitude();
		double longitude = gpsTracker.getLongitude();
		new PinLatitudeLongitudeXML(context, ApplicationContext.PIN_NO, "" + latitude, "" + longitude, onUploadListener);
	}

	private static PinLatitudeLongitudeXML.IOnUpload onUploadListener = new PinLatitudeLongitudeXML.IOnUpload() {
		@Override
		public void onUpload(Context context) {

		}
	};

	@Override
	protected boolean showLoggedInAsTitle() {
		return false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result with request code 121 triggers the location upload; all other
		// results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 121:
					uploadLocation(OTPFillScreen.this);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * All three permission callbacks are delegated to the MarshMallowPermission instance for this
	 * activity.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		MarshMallowPermission.getInstance(OTPFillScreen.this).onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest runtimePermissionRequest) {
		MarshMallowPermission.getInstance(OTPFillScreen.this).onShowPermissionRationale(permissionList, runtimePermissionRequest);
	}

	@Override
	public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
		MarshMallowPermission.getInstance(OTPFillScreen.this).onPermissionDenied(deniedPermissionList);
	}
}
