// Stand-in for the RootShell library: only isRootAvailable(), which this app calls.
package com.stericson.RootShell;

import java.io.File;

public class RootShell {
	/** The places an Android device keeps an su binary (this machine's PATH is not searched). */
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
			"/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su",
			"/data/local/su" };

	/** true when an su binary exists in one of those places. */
	public static boolean isRootAvailable() {
		for (String path : SU_PATHS) {
			if (new File(path).exists())
				return true;
		}
		return false;
	}
}
