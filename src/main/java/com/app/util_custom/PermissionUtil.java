package com.app.util_custom;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime-permission helpers. Results of requestPermission come back to the activity's
 * onRequestPermissionsResult with the given request code.
 */
public class PermissionUtil {

	/**
	 * From API 33 the system grants no storage permission to an app that targets it, and the photo
	 * folder (the app's own external files folder) needs none: storage counts as held there.
	 */
	public static boolean hasPermission(Activity activity, String permission) {
		if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			return true;
		return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	/**
	 * True when the user denied the permission before without choosing "don't ask again".
	 */
	public static boolean showRationale(Activity activity, String permission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
	}
}
