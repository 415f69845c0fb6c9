package com.app.util_custom;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.app.ui_custom.AlertView;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.RuntimePermissionRequest;

import java.util.List;

/**
 * Camera and storage permission checks and requests for one activity, and the handling of the
 * permission results and rationale/denial callbacks that screens forward to it.
 */
public class MarshMallowPermission {

	private static final int CAMERA_PERMISSION_REQUEST_CODE = 1;
	private static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
	private static final String DENIED_MSG = "Some permissions were denied. Please allow them in the App Settings to use all the features.";

	private Activity activity;

	public MarshMallowPermission(Activity activity) {
		this.activity = activity;
	}

	public static MarshMallowPermission getInstance(Activity activity) {
		return new MarshMallowPermission(activity);
	}

	public boolean checkPermissionForCamera() {
		return PermissionUtil.hasPermission(activity, Manifest.permission.CAMERA);
	}

	public boolean checkPermissionForExternalStorage() {
		return PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public void requestPermissionForCamera() {
		request(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
	}

	public void requestPermissionForExternalStorage() {
		request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
	}

	/**
	 * ImageUploadDialog.launchCamera calls the requests from a worker thread, so the request is
	 * posted to the UI thread.
	 */
	private void request(final String[] permissions, final int requestCode) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PermissionUtil.requestPermission(activity, permissions, requestCode);
			}
		});
	}

	/**
	 * A granted request needs nothing here: the user repeats the action. Any denied permission is
	 * reported.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				AlertView.getInstance().showMsg(activity, DENIED_MSG, null, AlertView.ALERT_OK);
				return;
			}
		}
	}

	/**
	 * Explains why the permissions are needed and, on OK, asks for them again.
	 */
	public void onShowPermissionRationale(List<String> permissionList, final RuntimePermissionRequest permissionRequest) {
		AlertView.getInstance().showMsg(activity, "Camera, location, phone and storage permissions are needed to inspect your vehicle. Please allow them.",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						permissionRequest.retry();
					}
				}, AlertView.ALERT_OK);
	}

	public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
		AlertView.getInstance().showMsg(activity, DENIED_MSG, null, AlertView.ALERT_OK);
	}
}
