/*
 * Drives the launcher and the update-check screen under Robolectric and checks which activity each
 * one starts next. configVersion puts a forced-update flag and a version into the Firebase Remote
 * Config defaults before the spinner screen is built. The outcome then depends on that version and
 * on whether the disclaimer key is stored in DataBaseManager: either a navigation intent, or an
 * update dialog and no intent.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.app.generic.ApplicationContext;
import com.app.util_custom.database.DataBaseManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** J1 and J2: the launcher, then the update check into the disclaimer or the OTP screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	private static Intent nextStarted(android.app.Activity activity) {
		// getNextStartedActivity takes the next intent off the shadow's queue, so each call
		// consumes one intent and returns null once none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void configVersion(String version) {
		// The flag is always true, so the tests vary only the version: "1.0" leads to navigation
		// and "9.9" to the dialog.
		Map<String, Object> config = new HashMap<>();
		config.put("force_update_required", true);
		config.put("force_update_current_version", version);
		FirebaseRemoteConfig.getInstance().setDefaults(config);
	}

	@Test
	public void launcherMarksTheAppAliveAndOpensTheSpinnerScreen() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertTrue(ApplicationContext.APP_ALIVE);
		// The hand-off to the spinner screen is checked only after 3.5 seconds of real time.
		Thread.sleep(3500);
		assertEquals(SplashScreenSpinner.class.getName(), nextStarted(splash).getComponent().getClassName());
	}

	@Test
	public void firstRunGoesToTheDisclaimerAndLaterRunsToTheOtpScreen() {
		configVersion("1.0");
		SplashScreenSpinner first = Robolectric.buildActivity(SplashScreenSpinner.class).setup().get();
		assertEquals(DisclaimerScreen.class.getName(), nextStarted(first).getComponent().getClassName());

		// Storing "Y" under the disclaimer key makes the next spinner instance take the later-run
		// branch to the OTP screen.
		DataBaseManager.getInstance(RuntimeEnvironment.getApplication()).addData(SplashScreenSpinner.DB_DISCLAIMER_KEY, "Y");
		SplashScreenSpinner later = Robolectric.buildActivity(SplashScreenSpinner.class).setup().get();
		assertEquals(OTPFillScreen.class.getName(), nextStarted(later).getComponent().getClassName());
	}

	@Test
	public void anotherConfiguredVersionShowsTheUpdateDialogInstead() {
		configVersion("9.9");
		SplashScreenSpinner spinner = Robolectric.buildActivity(SplashScreenSpinner.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// While the dialog is open, no activity has been started.
		assertEquals(null, nextStarted(spinner));
	}
}
