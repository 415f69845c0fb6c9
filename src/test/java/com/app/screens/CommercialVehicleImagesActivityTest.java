/*
 * Runs a three-wheeler through CommercialVehicleImagesActivity, which, unlike the car flow, stays
 * one screen for every step and changes its title as it goes. The flow begins at
 * PreInspectionResultScreen with a vehicle type code in its intent, and Proceed starts the
 * commercial screen. Each photo goes through Capture.photograph on that same instance. The
 * under-carriage step is passed with its own skip button, and a custom dialog asks about the
 * policy copy before the selfie. The second test recreates the screen while the camera is out and
 * checks that the step position survives.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.TestSupport;
import com.bajajallianz.iinspect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** J12: a commercial vehicle's guided steps, the policy copy and the selfie, from Proceed to the review screen. */
@RunWith(RobolectricTestRunner.class)
public class CommercialVehicleImagesActivityTest {

	@Test
	public void threeWheelerStepsSkipTheUnderCarriageAndEndInTheReview() throws Exception {
		String pin = Capture.prepare("PIN3W", SelfInspectionPinGenerationScreen.VEHICLE_TYPE[2]);
		// The PIN screen passes the type code of "Passenger Carrying - 3 Wheel".
		Intent fromPinScreen = new Intent(RuntimeEnvironment.getApplication(), PreInspectionResultScreen.class)
				.putExtra(PreInspectionResultScreen.EXTRA_VEHICLE_TYPE_CODE, "28");
		Activity result = Robolectric.buildActivity(PreInspectionResultScreen.class, fromPinScreen).setup().get();
		Capture.button(result, "Proceed").performClick();
		Activity screen = Capture.next(result, CommercialVehicleImagesActivity.class);
		View skip = screen.findViewById(R.id.button_skip_photo);
		// Nine guided steps, indices 0 to 8; only index 7, the under-carriage, shows the skip
		// button, so it is tapped there instead of photographed and stores nothing, leaving eight
		// photos from this loop.
		for (int step = 0; step < 9; step++) {
			boolean underCarriage = step == 7;
			// The step index goes into the failure message, so a wrong visibility names the step
			// where it went wrong.
			assertEquals("step " + step, underCarriage, skip.getVisibility() == View.VISIBLE);
			if (underCarriage) {
				skip.performClick();
			} else {
				Capture.photograph(screen);
			}
		}
		// This policy-copy question is a custom dialog rather than an AlertDialog, so its OK view
		// is found by id instead of through Capture.answer.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dailog_ok).performClick(); // has a policy copy
		Capture.photograph(screen);
		Capture.photograph(screen); // the selfie
		Activity review = Capture.next(screen, ViewAndUploadImagesActivity.class);

		assertEquals(Arrays.asList("Front Side Of Vehicle", "Front Right Side Of Vehicle", "Back Side Of Vehicle",
				"Front Left Side Of Vehicle", "Odometer Of Vehicle", "Engine Of Vehicle", "Chassis Of Vehicle",
				"RC Card /RC Book", "Policy Copy", "Selfie with vehicle"), Capture.storedHeadings(pin));
		// Ten rows: eight guided photos, the policy copy and the selfie.
		Capture.assertReview(review, 10, pin);
	}

	@Test
	public void recreatedWhileTheCameraIsOutItSavesThePhotoAndGoesOnFromThatStep() throws Exception {
		String pin = Capture.prepare("PIN3W2", SelfInspectionPinGenerationScreen.VEHICLE_TYPE[2]);
		Intent fromPinScreen = new Intent(RuntimeEnvironment.getApplication(), PreInspectionResultScreen.class)
				.putExtra(PreInspectionResultScreen.EXTRA_VEHICLE_TYPE_CODE, "28");
		Activity result = Robolectric.buildActivity(PreInspectionResultScreen.class, fromPinScreen).setup().get();
		Capture.button(result, "Proceed").performClick();
		// The screen is built by hand from the started intent, not through Capture.next, so the
		// controller is kept for the recreate call below.
		ActivityController<CommercialVehicleImagesActivity> screen = Robolectric.buildActivity(
				CommercialVehicleImagesActivity.class, TestSupport.nextStarted(result)).setup();
		Capture.photograph(screen.get());
		Activity recreated = Capture.photograph(screen.get(), () -> screen.recreate().get());

		// Two photos have been taken, so the recreated screen must show the third step's title
		// rather than start again at the first.
		assertEquals("Back Side Of Vehicle", ((TextView) recreated.findViewById(R.id.screenTitle)).getText().toString());
		assertEquals(Arrays.asList("Front Side Of Vehicle", "Front Right Side Of Vehicle"), Capture.storedHeadings(pin));
	}
}
