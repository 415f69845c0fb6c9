/*
 * Covers PreInspectionResultScreen's Proceed button. Each test calls Capture.prepare with "PIN9"
 * and one VEHICLE_TYPE entry, builds the screen and presses the button found by its text. With all
 * four permissions first denied, Proceed must request them in ASKED order. Feeding back a result
 * that grants all but storage must still lead to FrontLEFTsideCaptureCar. With both location
 * providers off, Proceed must show the GPS alert and start nothing.
 */
package com.app.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J9: the PIN and instructions; Proceed asks for permissions, checks GPS and opens the vehicle's flow. */
@RunWith(RobolectricTestRunner.class)
public class PreInspectionResultScreenTest {

	/**
	 * Order matters: assertArrayEquals compares the screen's request with this array position by
	 * position.
	 */
	private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

	@Test
	public void proceedAsksForPermissionsAndOnTheGrantOpensTheCarFlow() throws Exception {
		Capture.prepare("PIN9", SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0]);
		// Denying all four first makes Proceed request them instead of going straight on.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ASKED);
		Activity screen = Robolectric.buildActivity(PreInspectionResultScreen.class).setup().get();
		assertNotNull(Capture.find(screen, TestSupport.hasText("PIN9")));

		Capture.button(screen, "Proceed").performClick();
		assertArrayEquals(ASKED, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
		// The user allows camera and location; from Android 13 the system refuses storage by itself.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		int g = PackageManager.PERMISSION_GRANTED;
		// The result array lines up with ASKED: only index 1 (storage) is denied, so the flow has
		// to go on without storage.
		screen.onRequestPermissionsResult(105, ASKED, new int[]{g, PackageManager.PERMISSION_DENIED, g, g});
		Capture.next(screen, FrontLEFTsideCaptureCar.class);
	}

	@Test
	public void withLocationOffProceedAsksToTurnOnGpsInstead() {
		Capture.prepare("PIN9", SelfInspectionPinGenerationScreen.VEHICLE_TYPE[1]);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Both the GPS and network providers are turned off, so no location source is left.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Activity screen = Robolectric.buildActivity(PreInspectionResultScreen.class).setup().get();

		Capture.button(screen, "Proceed").performClick();
		assertEquals("Your GPS seems to be disabled, you need to enable it.",
				ScreenViews.latestAlertMessage());
		// peekNextStartedActivity reads without consuming, and null means Proceed opened nothing.
		assertNull(shadowOf(screen).peekNextStartedActivity());
	}
}
