// Stand-in for Firebase Remote Config: no remote service; it serves the values set as defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
	private final Map<String, Object> values = new HashMap<String, Object>();

	public static FirebaseRemoteConfig getInstance() {
		return INSTANCE;
	}

	public synchronized void setDefaults(Map<String, Object> defaults) {
		values.putAll(defaults);
	}

	/** Succeeds at once: there is no server, so nothing new is fetched. */
	public Task<Void> fetch(long cacheExpirationSeconds) {
		return Tasks.forResult(null);
	}

	/** false: no fetched values are waiting, the defaults stay in force. */
	public boolean activateFetched() {
		return false;
	}

	/** A missing key gives false. */
	public synchronized boolean getBoolean(String key) {
		return Boolean.parseBoolean(String.valueOf(values.get(key)));
	}

	/** A missing key gives "". */
	public synchronized String getString(String key) {
		Object value = values.get(key);
		return value == null ? "" : value.toString();
	}
}
