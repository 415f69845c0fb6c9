package com.app.generic;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Compares the version named in remote config with the app's versionName. Used as
 * with(context).onUpdateNeeded(listener).check(); check calls the listener once.
 */
public class ForceUpdateChecker {

	private static final String KEY_UPDATE_REQUIRED = "force_update_required";
	private static final String KEY_CURRENT_VERSION = "force_update_current_version";
	private static final String KEY_UPDATE_URL = "force_update_store_url";

	public interface OnUpdateNeededListener {
		void onUpdateNeeded(String updateUrl, boolean isConfirmForced);
	}

	private Context context;
	private OnUpdateNeededListener onUpdateNeededListener;

	private ForceUpdateChecker(Context context) {
		this.context = context;
	}

	public static ForceUpdateChecker with(Context context) {
		return new ForceUpdateChecker(context);
	}

	public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
		this.onUpdateNeededListener = onUpdateNeededListener;
		return this;
	}

	/**
	 * The update is forced when the config requires one and its version differs from the app's.
	 * The listener is told either way, so the caller always gets exactly one answer.
	 */
	public void check() {
		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
		boolean forced = remoteConfig.getBoolean(KEY_UPDATE_REQUIRED) && !getAppVersion().equals(currentVersion);
		if (onUpdateNeededListener != null) {
			onUpdateNeededListener.onUpdateNeeded(remoteConfig.getString(KEY_UPDATE_URL), forced);
		}
	}

	/**
	 * The app's versionName, or "" if the package cannot be read.
	 */
	private String getAppVersion() {
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return versionName == null ? "" : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
